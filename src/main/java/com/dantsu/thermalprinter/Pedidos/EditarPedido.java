package com.dantsu.thermalprinter.Pedidos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Syncro.SyncPedido;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditarPedido extends AppCompatActivity {

    SQLiteDatabase db;
    Pedidos pedido;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_pedido);
        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, 3);
        db = databd.getWritableDatabase();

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
            Intent i = new Intent(getBaseContext(), CompletarPedido.class);
            i.putExtra("pedido", pedido.pedido);
            startActivity(i);
            finish();
        });

        surtir.setOnClickListener(view -> {
            progressDialog = ProgressDialog.show(EditarPedido.this, "Surtiendo Pedido....", "Espere por favor", true, false);
            new Thread(() -> {
                Looper.prepare();
                ExecutorService executor = Executors.newFixedThreadPool(1);
                Runnable worker = new SyncPedido(pedido.pedido, db, EditarPedido.this);
                executor.execute(worker);
                executor.shutdown();
                while (!executor.isTerminated()) {}
                progressDialog.dismiss();
                AlertDialog.Builder alertResultado = new AlertDialog.Builder(new ContextThemeWrapper(EditarPedido.this, R.style.AppTheme));
                LinearLayout linearLayout1 = new LinearLayout(EditarPedido.this);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                TextView txtMensaje = new TextView(EditarPedido.this);
                txtMensaje.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                txtMensaje.setPadding(0, 10, 0, 20);
                txtMensaje.setTextSize(18);
                txtMensaje.setText(worker.toString());
                linearLayout1.addView(txtMensaje);
                alertResultado.setIcon(R.mipmap.config);
                alertResultado.setTitle("RESULTADO");
                alertResultado.setView(linearLayout1);
                alertResultado.create();
                alertResultado.show();
                Looper.loop();
            }).start();
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getBaseContext(), ListaPedidos.class);
        startActivity(i);
        finish();
    }
}
