/*
 * Route screen with two choices: a client list in Selecter_cliente or a map in MapsActivity. Each
 * choice starts its screen and finishes this one, and back returns to MenuPedidos.
 */
package com.dantsu.thermalprinter.Ruta;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Selecters.Selecter_cliente;

public class Ruta extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruta);

        Button listaClientes = (Button) findViewById(R.id.bt_lista_clientes);
        Button clientesMapa = (Button) findViewById(R.id.bt_clientes_mapa);

        listaClientes.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), Selecter_cliente.class));
            finish();
        });
        clientesMapa.setOnClickListener(view -> {
            // MapsActivity is in this same package, so it needs no import.
            startActivity(new Intent(getBaseContext(), MapsActivity.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Selecter_cliente's back handling returns here, and this screen returns to MenuPedidos,
        // which gives a fixed chain of screens rather than a back stack.
        Intent i = new Intent(getBaseContext(), MenuPedidos.class);
        startActivity(i);
        finish();
    }
}
