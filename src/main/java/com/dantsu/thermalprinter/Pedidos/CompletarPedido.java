/*
 * Shows the product lines of one order read from DETALLE_PEDIDO, with the order number and its
 * total formatted as currency. Tapping a line opens an edit dialog when the order's status is 0,
 * or a read-only notice otherwise. The edit dialog updates the quantity or opens a delete
 * confirmation. After every change the list is rebuilt from the database, a new adapter is set and
 * the total is recomputed through the Pedidos object. The options menu and the back key each start
 * another order screen with the same order number and finish this one.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Adapter.AdapterProductosPedido;
import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.Clases.Productos;
import com.dantsu.thermalprinter.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class CompletarPedido extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; the Pedidos object and every line object query
     * through it.
     */
    SQLiteDatabase db;

    ListView listView1;
    /**
     * Loaded once from the order number in the launching intent; its status decides which dialog a
     * tap opens.
     */
    Pedidos pedido;
    DetalleProductosPedido detalleProducto;
    /**
     * Replaced, not just refilled, after each change, so the click handler reads the list that the
     * current adapter shows.
     */
    ArrayList<DetalleProductosPedido> lista = new ArrayList<DetalleProductosPedido>();

    TextView TxtFolio, TxtImporte;

    AdapterProductosPedido adapter;
    NumberFormat form;

    AlertDialog alertProducto, alertVaciar, alertDelete;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completar_pedido);

        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();

        // The launching intent must carry extras; getInt gives 0 when the "pedido" key is absent.
        Integer pedidox = getIntent().getExtras().getInt("pedido");
        pedido = new Pedidos(db, pedidox);

        TxtImporte = (TextView)findViewById(R.id.importePedido);
        TxtFolio = (TextView)findViewById(R.id.txtFolioPedido);

        // Formats amounts as currency in the device's default locale.
        form = NumberFormat.getCurrencyInstance();
        String total = form.format( pedido.total());
        TxtImporte.setText(total);
        TxtFolio.setText("PEDIDO : "+pedido.pedido);

        listView1 = (ListView) findViewById(R.id.listadoProductosPedido);
        lista = MyListView();

        adapter = new AdapterProductosPedido(this,lista);
        listView1.setAdapter(adapter);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                DetalleProductosPedido producto = lista.get(i);
                // Only status 0 opens the edit dialog; any other value opens the blocked notice.
                if(pedido.status == 0)
                {
                    alertProducto = dialogActivo(producto).create();
                    alertProducto.show();
                }
                else
                {
                    alertVaciar = dialogInactivo(producto).create();
                    alertVaciar.show();
                }


            }
        });

        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning false leaves long presses unconsumed and does nothing else.
                return false;
            }
        });
    }

    /**
     * Returns a new list with one line per DETALLE_PEDIDO row of this order, newest _id first.
     * Each line is read again by its code (column 2) and list type (column 12), so two rows with
     * the same code and type both yield the first match.
     */
    private ArrayList<DetalleProductosPedido> MyListView() {

        ArrayList<DetalleProductosPedido> listax = new ArrayList<DetalleProductosPedido>();
        String sql = "SELECT * FROM DETALLE_PEDIDO WHERE pedido = "+pedido.pedido+" ORDER BY _id DESC ";
        Cursor row = db.rawQuery(sql,null);

        if (row.moveToFirst()) {
            do{
                // detalleProducto ends up holding the last line built.
                detalleProducto = new DetalleProductosPedido(db,pedido.pedido,row.getString(2), row.getInt(12));
                listax.add(detalleProducto);
            }while (row.moveToNext());
        }

        row.close();
        return listax;

    }

    /**
     * Builds, without showing, the edit dialog for one line: a quantity field, a hidden code field
     * and a disabled field with the product's stock.
     */
    private AlertDialog.Builder dialogActivo(final DetalleProductosPedido producto)
    {
        AlertDialog.Builder AlertProducto = new AlertDialog.Builder(this);

        AlertProducto.setTitle("EDITAR");
        final EditText txtCantidad = new EditText(this);
        final EditText txtCodigo = new EditText(this);
        final EditText txtDescuento = new EditText(this);
        final TextView txtView = new TextView(this);
        final TextView txtView2 = new TextView(this);
        final TextView txtView3 = new TextView(this);
        final EditText txtDisponible = new EditText(this);

        txtCodigo.setText(producto.codigo);
        Double desc = producto.descuento2;

        // Stock comes from the product record for this code, not from the order line.
        Productos productoAct = new Productos(producto.codigo,db);
        txtDescuento.setText(String.valueOf(desc));
        txtDisponible.setText(String.valueOf(productoAct.EXISTENCIA));

        LinearLayout sucursalesLayout = new LinearLayout(this);
        sucursalesLayout.setOrientation(LinearLayout.VERTICAL);
        sucursalesLayout.setPadding(30, 0, 30, 0);

        // Hidden but still in the layout; it carries the code that the update call reads back.
        txtCodigo.setVisibility(View.INVISIBLE);

        // For D001 and D002 the quantity is shown but cannot be changed, and the ACTUALIZAR
        // handler skips them.
        if(producto.codigo.equals("D001") || producto.codigo.equals("D002"))
        {
            txtCantidad.setEnabled(false);
        }

        // These codes keep fractional quantities, so 2.5 shows as 2.5. All other codes are cut to
        // whole numbers, so 3.0 shows as 3, and their keyboard offers no decimal point.
        if(producto.codigo.equals("P006") || producto.codigo.equals("P007") || producto.codigo.equals("P008") || producto.codigo.equals("P009") || producto.codigo.equals("D001") || producto.codigo.equals("D002"))
        {
            txtCantidad.setText(String.valueOf(producto.catidad.floatValue()));
            txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else {
            txtCantidad.setText(String.valueOf(producto.catidad.intValue()));
            txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        txtDisponible.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        txtDisponible.setEnabled(false);

        txtView.setText("DISPONIBLE + PEDIDO");
        txtView2.setText("CANTIDAD");
        txtView3.setText(" ");

        sucursalesLayout.addView(txtView3);
        sucursalesLayout.addView(txtView2);
        sucursalesLayout.addView(txtCantidad);
        sucursalesLayout.addView(txtCodigo);
        sucursalesLayout.addView(txtView);
        sucursalesLayout.addView(txtDisponible);

        AlertProducto.setView(sucursalesLayout);
        AlertProducto.setCancelable(false);
        // The second setCancelable call overrides the first, so the dialog stays cancelable.
        AlertProducto.setCancelable(true).setPositiveButton("ACTUALIZAR", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                if(!producto.codigo.equals("D001") && !producto.codigo.equals("D002") )
                {
                    if (txtCantidad.getText().length() > 0) {
                        // Text that is no number, such as a lone ".", gets the same message as an
                        // empty field.
                        try {
                            // update_producto gets the code, the new quantity and 0 as its third
                            // argument; only a true result starts the rebuild.
                            if (pedido.update_producto(String.valueOf(txtCodigo.getText()), Double.parseDouble(String.valueOf(txtCantidad.getText())), 0f)) {
                                // The old list is cleared, a fresh one is loaded and a new adapter
                                // is set, because lista now points to a different object.
                                lista.clear();
                                lista = MyListView();
                                adapter = new AdapterProductosPedido(CompletarPedido.this,lista);
                                listView1.setAdapter(adapter);

                                // The total is computed again after the change.
                                String total = form.format(pedido.total());
                                TxtImporte.setText(total);
                            }
                            else {
                                Toast.makeText(CompletarPedido.this, "OCURRIO UN ERROR",Toast.LENGTH_LONG).show();
                            }
                        } catch (NumberFormatException e) {
                            Toast.makeText(CompletarPedido.this, "INGRESE UN VALOR VALIDO",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(CompletarPedido.this, "INGRESE UN VALOR VALIDO",Toast.LENGTH_LONG).show();
                    }
                }
            }
        }).setNeutralButton("Eliminar Producto", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // Deleting needs a second confirmation dialog; the edit dialog is closed by its
               // button before this one opens.
               alertDelete = dialogDeleteConfirm(producto).create();
               alertDelete.show();
            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });


        return AlertProducto;
    }

    /**
     * Builds a notice-only dialog for orders whose status is not 0; both buttons just close it.
     */
    private AlertDialog.Builder dialogInactivo(final DetalleProductosPedido producto)
    {
        final AlertDialog.Builder AlertProducto = new AlertDialog.Builder(this);
        AlertProducto.setIcon(R.mipmap.ic_launcher);
        AlertProducto.setTitle("BLOQUEADO");

        final TextView txtView = new TextView(this);

        txtView.setText("EL PEDIDO YA NO SE PUEDE EDITAR, DEBIDO A QUE YA SE ENCUENTRA CARGADO EN EL SISTEMA");

        LinearLayout sucursalesLayout = new LinearLayout(this);
        sucursalesLayout.setOrientation(LinearLayout.VERTICAL);
        sucursalesLayout.setPadding(30, 0, 30, 0);
        sucursalesLayout.addView(txtView);

        AlertProducto.setView(sucursalesLayout);
        AlertProducto.setCancelable(false);
        AlertProducto.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {

            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });


        return AlertProducto;
    }


    /**
     * Builds the delete confirmation. ELIMINAR removes the line through pedido.deleteRow, then
     * rebuilds the list and total the same way as after an update.
     */
    private AlertDialog.Builder dialogDeleteConfirm(final DetalleProductosPedido producto)
    {
        final AlertDialog.Builder AlertProducto = new AlertDialog.Builder(this);
        AlertProducto.setIcon(R.mipmap.ic_launcher);
        AlertProducto.setTitle("ELIMINAR REGISTRO?");

        AlertProducto.setCancelable(false);
        AlertProducto.setCancelable(true).setPositiveButton("ELIMINAR", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                // Only the product code is passed; the line's list type is not.
                pedido.deleteRow(producto.codigo);

                lista.clear();
                lista = MyListView();
                adapter = new AdapterProductosPedido(CompletarPedido.this,lista);
                listView1.setAdapter(adapter);

                String total = form.format(pedido.total());
                TxtImporte.setText(total);


            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        return AlertProducto;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_completar_pedido, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Opens the product picker with this order number and finishes this screen.
        if (id == R.id.ped_agrega_producto) {
            Intent i = new Intent(this, ListaProductoPedido.class);
            i.putExtra("pedido",pedido.pedido);
            startActivity(i);
            finish();
            return true;
        }

        // Opens ListaProductosDev for the same order, again finishing this screen.
        if (id == R.id.dev01) {
            Intent i = new Intent(this, ListaProductosDev.class);
            i.putExtra("pedido",pedido.pedido);
            startActivity(i);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back goes to EditarPedido for this order and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, EditarPedido.class);
        i.putExtra("pedido", pedido.pedido);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Every dialog handler uses db, so none may run after this close.
        db.close();
        super.onDestroy();
    }
}
