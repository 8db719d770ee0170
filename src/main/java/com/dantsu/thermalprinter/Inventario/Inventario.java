package com.dantsu.thermalprinter.Inventario;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Syncro.SyncExistencia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Inventario extends AppCompatActivity {

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventario);

        Button recuperaCarga = (Button) findViewById(R.id.bt_recupera_carga);
        recuperaCarga.setOnClickListener(view -> {
            progressDialog = ProgressDialog.show(Inventario.this, "Descargando Inventario....", "Espere por favor", true, false);
            new Thread(() -> {
                Looper.prepare();
                ExecutorService executor = Executors.newFixedThreadPool(1);
                Runnable worker = new SyncExistencia(Inventario.this);
                executor.execute(worker);
                executor.shutdown();
                while (!executor.isTerminated()) {}
                progressDialog.dismiss();
                AlertDialog.Builder alertResultado = new AlertDialog.Builder(new ContextThemeWrapper(Inventario.this, R.style.AppTheme));
                LinearLayout linearLayout1 = new LinearLayout(Inventario.this);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                TextView txtMensaje = new TextView(Inventario.this);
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
        Intent i = new Intent(getBaseContext(), MenuPedidos.class);
        startActivity(i);
        finish();
    }
}
