/*
 * Main menu whose five buttons each start their screen and finish the menu, so the menu is not
 * kept on the back stack. The screens it opens start MenuPedidos again from their back handling,
 * as Inventario and Ruta do, and that is how the user gets back here.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Configuracion.MenuConfiguracion;
import com.dantsu.thermalprinter.Gastos.MenuGastos;
import com.dantsu.thermalprinter.Inventario.Inventario;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Ruta.Ruta;
import com.dantsu.thermalprinter.databinding.ActivityMenuPedidosBinding;

public class MenuPedidos extends AppCompatActivity {

    private ActivityMenuPedidosBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflates the layout and gives typed fields for its views; setContentView
        // must take binding.getRoot() for those fields to be the views shown on screen.
        binding = ActivityMenuPedidosBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imageView.setImageResource(R.mipmap.ic_launcher);

        binding.btPedidos.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), ListaPedidos.class));
            finish();
        });
        binding.btRuta.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), Ruta.class));
            finish();
        });
        binding.btInventario.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), Inventario.class));
            finish();
        });
        binding.btGastos.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), MenuGastos.class));
            finish();
        });
        binding.btConfig.setOnClickListener(view -> {
            startActivity(new Intent(getBaseContext(), MenuConfiguracion.class));
            finish();
        });
    }
}
