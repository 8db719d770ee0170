/*
 * Shows the expenses stored in the GASTOS table for the current date. An expense is added through
 * a category dialog followed by an amount dialog, and a long press removes one after a
 * confirmation. One writable database handle is opened in onCreate, shared by every query and
 * insert, and closed in onDestroy. The list on screen comes from lista, which onCreate fills and
 * generaLista refills after each insert or delete. Back starts MenuPedidos and finishes this
 * screen.
 */
package com.dantsu.thermalprinter.Gastos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dantsu.thermalprinter.Adapter.AdapterGasto;
import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.DatosPhone;
import com.dantsu.thermalprinter.Clases.Gasto;
import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.R;

import java.util.ArrayList;

public class MenuGastos extends AppCompatActivity {


    /**
     * Set in onCreate and closed in onDestroy; every dialog handler writes through it between
     * those two calls.
     */
    SQLiteDatabase db;
    DatosPhone datosPhone;

    ListView listView1;

    /**
     * Holds one Gasto per GASTOS row dated today, in cursor order, so a list position is the index
     * the long-press handler reads.
     */
    ArrayList<Gasto> lista = new ArrayList<Gasto>();
    AdapterGasto adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_menu_gastos);

        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();
        datosPhone = new DatosPhone();

        Button add_gasto = findViewById(R.id.bt_add_gasto);
        listView1 = (ListView) findViewById(R.id.list_gastos);

        // Only rows whose fecha equals the text DatosPhone.date() returns will match, and the
        // inserts below store the date with the same call.
        String sql = "SELECT * FROM GASTOS WHERE fecha = '"+DatosPhone.date()+"' ";
        Cursor row = db.rawQuery(sql,null);
        System.out.println(sql);

        if (row.moveToFirst()) {
            do{
                // Each Gasto gets only the row's first column, its id, and loads its own fields
                // through db.
                Gasto gasto = new Gasto(db, row.getInt(0));
                lista.add(gasto);
            }while (row.moveToNext());
        }

        row.close();

        adapter = new AdapterGasto(this,lista);
        listView1.setAdapter(adapter);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Gasto miGasto = lista.get(position);
                showDeleteDialog(miGasto);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // With edge-to-edge enabled the layout draws under the system bars, so the root view is
        // padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        add_gasto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog();
            }
        });

        // Enabled from the start, so it replaces the default back behaviour: MenuPedidos is
        // started and this activity is finished.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                Intent i;
                i = new Intent(getBaseContext(), MenuPedidos.class);
                startActivity(i);
                finish();
            }
        };

// Assign the callback to the OnBackPressedDispatcher
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Step one of adding an expense: the chosen index picks the title passed to the amount dialog.
     * The third option passes "REFACCION", not "REFACCIONES", and the insert code compares against
     * that exact text.
     */
    private void showOptionsDialog() {
        final String[] options = {"TALACHA", "GASOLINA", "REFACCIONES"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Selecciona una opción");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // TALACHA
                        showNumberInputDialog("TALACHA");
                        break;
                    case 1: // GASOLINA
                        showNumberInputDialog("GASOLINA");
                        break;
                    case 2: // REFACCIONES
                        showNumberInputDialog("REFACCION");
                        break;
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Step two: shows a decimal input and stores the amount under titulo only when it parses;
     * otherwise the dialog stays open with an error on the field.
     */
    private void showNumberInputDialog(final String titulo) {
        final EditText input = new EditText(this);
        // The keyboard allows digits and a decimal point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("IMPORTE DE " + titulo);
        builder.setView(input);

        // Establecer un clic vacío aquí; manejaremos el clic por separado.
        builder.setPositiveButton("Agregar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Este clic será anulado; lo manejaremos por separado.
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // The positive button exists only after show(), so its listener is replaced here; a
        // listener set on the builder would close the dialog even on bad input.
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Aquí reemplazamos el valor de show con positivo para poder capturar el click
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String importe = input.getText().toString().trim();

                if(TextUtils.isEmpty(importe))
                {
                    input.setError("Ingrese Importe");
                } else {
                    try {
                        // The amount is read as a number and bound as a parameter; text that is
                        // no number, such as "." alone, is refused like an empty field.
                        Double number = Double.valueOf(importe);
                        // Values go in table column order: id, a type number, the name, the amount
                        // and today's date. TALACHA and REFACCION both store type 1 and GASOLINA
                        // stores 2. For example, choosing REFACCIONES and typing 150.5 inserts
                        // (next id, 1, 'REFACCION', 150.5, today).
                        if (titulo.equals("TALACHA")) {
                            db.execSQL("INSERT INTO GASTOS VALUES (" + ultimo_gasto() + ",1,'TALACHA',?,'"+DatosPhone.date()+"') ", new Object[]{number});
                        }
                        if (titulo.equals("GASOLINA")) {
                            db.execSQL("INSERT INTO GASTOS VALUES (" + ultimo_gasto() + ",2,'GASOLINA',?,'"+DatosPhone.date()+"') ", new Object[]{number});
                        }
                        if (titulo.equals("REFACCION")) {
                            db.execSQL("INSERT INTO GASTOS VALUES (" + ultimo_gasto() + ",1,'REFACCION',?,'"+DatosPhone.date()+"') ", new Object[]{number});
                        }

                        // Reloads the list so the new row appears; the dialog is dismissed only
                        // after the insert and the reload have run.
                        generaLista();
                        Toast.makeText(MenuGastos.this, "Gasto registrado correctamente", Toast.LENGTH_SHORT).show();
                        dialog.dismiss(); // Solo cerrar el diálogo si todo es válido
                    } catch (NumberFormatException e) {
                        input.setError("Ingrese Importe");
                    }
                }
            }
        });


    }

    /**
     * Confirms and then deletes one expense by its id. The title shows gasto.producto, and the
     * same show-then-override step as in the amount dialog applies.
     */
    private void showDeleteDialog(final Gasto gasto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ELIMINAR " + gasto.producto);

        // Establecer un clic vacío aquí; manejaremos el clic por separado.
        builder.setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Este clic será anulado; lo manejaremos por separado.
            }
        });

        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Aquí reemplazamos el valor de show con positivo para poder capturar el click
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes by id, so only the chosen row goes; the list is then reloaded to drop it
                // from view.
                db.execSQL("DELETE FROM GASTOS WHERE _id = "+gasto.id+" ");
                generaLista();
                Toast.makeText(MenuGastos.this, "Gasto eliminado correctamente", Toast.LENGTH_SHORT).show();
                dialog.dismiss(); // Solo cerrar el diálogo si todo es válido

            }
        });


    }

    /**
     * Returns the id for the next insert: the largest _id plus one, so 7 gives 8. Each insert
     * statement calls it just before writing its row.
     */
    private Integer ultimo_gasto()
    {
        // Stays 1 when the table is empty.
        Integer total = 1;

        // If the query throws, the exception is caught and the value reached so far is returned.
        try {
            Cursor h = db.rawQuery("SELECT _id FROM GASTOS ORDER BY _id DESC LIMIT 1 ", null);
            if (h.moveToFirst()) total = h.getInt(0) + 1;
            h.close();
        }catch (Exception e)
        {
            e.getMessage();
        }

        return total;
    }

    /**
     * Reloads today's rows into lista with the same query as onCreate, then sets the adapter again
     * so the ListView redraws.
     */
    private void generaLista()
    {
        adapter.clear();
        // Emptied before the refill so rows are not listed twice.
        lista.clear();
        String sql = "SELECT * FROM GASTOS WHERE fecha = '"+DatosPhone.date()+"' ";
        Cursor row = db.rawQuery(sql,null);
        System.out.println(sql);

        if (row.moveToFirst()) {
            do{
                Gasto gasto = new Gasto(db, row.getInt(0));
                lista.add(gasto);
            }while (row.moveToNext());
        }

        row.close();

        listView1.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Closed here because onCreate opened it.
        db.close();
        super.onDestroy();
    }
}
