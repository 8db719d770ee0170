/*
 * Shows one client's screen for the client code passed in the launching Intent under "codigo", and
 * lets the user start a sale for that client. The sale button opens a dialog that loads the client
 * from the shared SQLite handle and shows its name and code. Confirming calls
 * Cotizacion.convertirVenta for that code and replaces this screen with ListaPedidos. Back always
 * returns to Selecter_cliente rather than the previous screen.
 */
package com.dantsu.thermalprinter.Clientes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Clientes;
import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.Cotizacion;
import com.dantsu.thermalprinter.Pedidos.ListaPedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Selecters.Selecter_cliente;

public class DetalleCliente extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every dialog opened from the sale button.
     */
    private Cotizacion cotizacion;
    private SQLiteDatabase db;
    private Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_detalle_cliente);
        BaseDatos databd = new BaseDatos(this,"BASEDATOS",null, BaseDatos.DATA_VERSION);
        // One writable handle serves both Cotizacion and the Clientes lookup made in the dialog.
        db = databd.getWritableDatabase();
        // getExtras() is null when the Intent carries no extras, so the launcher must always
        // supply "codigo" or this line throws.
        String codigo = getIntent().getExtras().getString("codigo");
        cotizacion = new Cotizacion(db);
        config = new Config(this);
        Button btVenta = (Button) findViewById(R.id.bt_venta);
        Button visita = (Button) findViewById(R.id.bt_visita);
        Button ubicacion = (Button) findViewById(R.id.bt_ubicacion);
        Button foto = (Button) findViewById(R.id.bt_foto);
        // The code captured here is passed on each tap, so every tap builds a fresh dialog and
        // reloads the client.
        btVenta.setOnClickListener(view->{
            showCustomDialogCliente(codigo);
        });
        //view main
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            // EdgeToEdge lets content draw behind the system bars, so the root view is padded by
            // their insets to keep controls visible.
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    private void showCustomDialogCliente(String codigo) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_cliente, null);
        // NOMBRE and CODIGO of this object fill the dialog's two fields.
        Clientes cliente = new Clientes(codigo,db);
        EditText editTextUsername = (EditText) dialogView.findViewById(R.id.textCliente);
        editTextUsername.setText(cliente.NOMBRE);
        Button bt_vender = (Button)dialogView.findViewById(R.id.bt_vender);
        TextView textCodigo = (TextView) dialogView.findViewById(R.id.textView);
        textCodigo.setText(cliente.CODIGO);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("RUTA " + config.AGENTE);
        builder.setView(dialogView);
        bt_vender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting ListaPedidos removes this screen from the back stack.
                cotizacion.convertirVenta(cliente.CODIGO,"VENTA",0);
                Intent i = new Intent(DetalleCliente.this, ListaPedidos.class);
                startActivity(i);
                finish();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog; no data is changed.
                dialog.dismiss(); // Cerrar el diálogo
            }
        });

        // Mostrar el diálogo
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Starts a new Selecter_cliente and finishes this one instead of popping the stack.
        Intent i = new Intent(getBaseContext(), Selecter_cliente.class);
        startActivity(i);
        finish();
    }
}
