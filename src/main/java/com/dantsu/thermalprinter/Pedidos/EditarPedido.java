/*
 * Shows one stored order, picked by the number in the "pedido" extra, and offers two actions:
 * editing it in CompletarPedido, or running SyncPedido under SyncDialogo's dialogs. The order is
 * loaded once in onCreate from the writable database. The same database handle is then passed on
 * to SyncPedido. Back returns to ListaPedidos.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Syncro.SyncDialogo;
import com.dantsu.thermalprinter.Syncro.SyncPedido;

public class EditarPedido extends AppCompatActivity {

    SQLiteDatabase db;
    Pedidos pedido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_pedido);
        // Uses the same database name and version constant as the other screens, so they all open
        // one local database.
        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();

        // Bundle.getInt gives 0 when the key is absent.
        Integer folio = getIntent().getExtras().getInt("pedido");
        pedido = new Pedidos(db, folio);

        TextView txtFolio = (TextView) findViewById(R.id.txt_folio);
        TextView txtFolioWeb = (TextView) findViewById(R.id.txt_folio_web);
        TextView txtCliente = (TextView) findViewById(R.id.txt_cliente);
        txtFolio.setText(String.valueOf(pedido.pedido));
        txtFolioWeb.setText(String.valueOf(pedido.folioweb));
        txtCliente.setText(pedido.cliente);

        Button editar = (Button) findViewById(R.id.editarPedido);
        Button surtir = (Button) findViewById(R.id.surtirPedido);

        editar.setOnClickListener(view -> {
            // Passes the order number on under the same "pedido" key, then finishes this screen,
            // so the editor is what remains.
            Intent i = new Intent(getBaseContext(), CompletarPedido.class);
            i.putExtra("pedido", pedido.pedido);
            startActivity(i);
            finish();
        });

        // This screen stays open while the order is synced, and the outcome appears in
        // SyncDialogo's result dialog.
        surtir.setOnClickListener(view ->
                SyncDialogo.run(this, "Surtiendo Pedido....", new SyncPedido(pedido.pedido, db, this)));
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getBaseContext(), ListaPedidos.class);
        startActivity(i);
        finish();
    }
}
