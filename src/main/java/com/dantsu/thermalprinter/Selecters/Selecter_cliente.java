/*
 * Lists every row of the CLIENTES table and opens DetalleCliente for the one tapped. The rows are
 * read once in onCreate into lista, and the adapter shows them in that same order, so a tapped
 * position indexes lista directly. Back returns to Ruta.
 */
package com.dantsu.thermalprinter.Selecters;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Adapter.AdapterClientes;
import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Clientes;
import com.dantsu.thermalprinter.Clientes.DetalleCliente;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Ruta.Ruta;

import java.util.ArrayList;

public class Selecter_cliente extends AppCompatActivity {

    SQLiteDatabase db;
    ListView listView1;
    ArrayList<Clientes> lista = new ArrayList<Clientes>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecter_cliente);
        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();

        // With an empty table moveToFirst is false, the loop is skipped and the list stays empty.
        Cursor row = db.rawQuery("SELECT * FROM CLIENTES ", null);
        if (row.moveToFirst()) {
            do {
                // Only the second column (index 1) of each row is read, and Clientes is built from
                // it together with the database.
                lista.add(new Clientes(row.getString(1), db));
            } while (row.moveToNext());
        }
        // The cursor is closed once all rows are read, before the list is handed to the adapter.
        row.close();

        listView1 = (ListView) findViewById(R.id.list_clientes);
        AdapterClientes adapter = new AdapterClientes(this, lista);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(getBaseContext(), DetalleCliente.class);
            // Position i matches lista because the adapter was built from that list; the client's
            // CODIGO goes to DetalleCliente under "codigo".
            intent.putExtra("codigo", lista.get(i).CODIGO);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getBaseContext(), Ruta.class);
        startActivity(i);
        finish();
    }
}
