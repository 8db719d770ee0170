/*
 * Screen with a single action that runs the SyncExistencia worker under SyncDialogo's progress and
 * result dialogs; back returns to MenuPedidos.
 */
package com.dantsu.thermalprinter.Inventario;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Syncro.SyncDialogo;
import com.dantsu.thermalprinter.Syncro.SyncExistencia;

public class Inventario extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventario);

        Button recuperaCarga = (Button) findViewById(R.id.bt_recupera_carga);
        // SyncDialogo runs the worker on its own thread, so the click returns at once; the title
        // string is shown on the progress dialog.
        recuperaCarga.setOnClickListener(view ->
                SyncDialogo.run(this, "Descargando Inventario....", new SyncExistencia(this)));
    }

    @Override
    public void onBackPressed() {
        // Back starts MenuPedidos anew and finishes this screen, because MenuPedidos finished
        // itself when it opened this one.
        Intent i = new Intent(getBaseContext(), MenuPedidos.class);
        startActivity(i);
        finish();
    }
}
