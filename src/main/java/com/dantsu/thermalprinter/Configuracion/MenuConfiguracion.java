/*
 * Builds the settings menu, where the user sees the current user and agent and can start
 * maintenance tasks over one writable SQLite handle opened in onCreate. A web account dialog
 * passes the typed username and password to SyncCuenta through SyncDialogo. The product and client
 * buttons each run their sync on a background thread behind a progress dialog that cannot be
 * cancelled. Another button deletes the orders of the current date after a password prompt, and
 * another opens Instalador. Back goes to MenuPedidos.
 */
package com.dantsu.thermalprinter.Configuracion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.DatosPhone;
import com.dantsu.thermalprinter.Installer.Instalador;
import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Syncro.SyncClientes;
import com.dantsu.thermalprinter.Syncro.SyncCuenta;
import com.dantsu.thermalprinter.Syncro.SyncDialogo;
import com.dantsu.thermalprinter.Syncro.SyncProductos;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MenuConfiguracion extends AppCompatActivity {
    private SQLiteDatabase db;
    /**
     * Built once in onCreate, so its text boxes keep whatever was typed on earlier openings.
     */
    AlertDialog alertSend;
    AlertDialog alertBorrar;
    /**
     * Replaced by each sync tap; the background thread reads this field to dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Supplies the date used to pick which orders are deleted.
     */
    DatosPhone datosPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_configuracion);
        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();
        AlertDialog.Builder alertSendPass = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Widget_AppCompat_ActionBar_Solid));
        Config config = new Config(this);
        datosPhone = new DatosPhone();
        Button syncProductos = (Button)findViewById(R.id.SyncProductos);
        Button syncClientes = (Button)findViewById(R.id.SyncClientes);
        Button DeletePedido = (Button)findViewById(R.id.DeletePedido);
        Button Instalador = (Button)findViewById(R.id.ActualizaApp);
        TextView MyUser = (TextView)findViewById(R.id.idConfigUsuario);
        MyUser.setText(config.USUARIO);
        EditText usuario = new EditText(this);
        EditText password = new EditText(this);
        TextView txtUser = new TextView(this);
        txtUser.setText("Usuario");
        TextView txtPass = new TextView(this);
        txtPass.setText("Password");
        // Same view as MyUser, so this text replaces the one set just above and the view ends up
        // showing user and agent.
        TextView TextUsuario = (TextView)findViewById(R.id.idConfigUsuario);
        TextUsuario.setText(config.USUARIO+ " AGENTE:" + config.AGENTE);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Each label is added after its box, so it appears below it.
        linearLayout.addView(usuario);
        linearLayout.addView(txtUser);
        linearLayout.addView(password);
        linearLayout.addView(txtPass);
        alertSendPass.setIcon(R.mipmap.candado);
        alertSendPass.setTitle("USUARIO WEB");
        alertSendPass.setView(linearLayout);
        alertSendPass.setCancelable(false);
        // Not cancelable, so only REGISTRAR or CANCELAR can close the dialog.
        alertSendPass.setCancelable(false).
                setPositiveButton("REGISTRAR", (dialog, id) -> {
                    // The boxes are read when REGISTRAR is pressed, not when the dialog is built.
                    SyncDialogo.run(this, "Solicitando Ingreso....", new SyncCuenta(this,db,String.valueOf(usuario.getText()),String.valueOf(password.getText())));
                }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        alertSend = alertSendPass.create();
        Button cuenta = (Button)findViewById(R.id.bt_cuenta);
        cuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertSend.show();
            }
        });
        syncProductos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indeterminate and not cancelable, so it stays up until the worker thread
                // dismisses it.
                progressDialog = ProgressDialog.show(MenuConfiguracion.this,"Syncronizando Productos....", "Espere por favor", true, false);
                // The sync and the wait for it run off the UI thread so the screen keeps drawing.
                new Thread(() -> {
                    // Gives this thread a message queue; quitSafely runs before loop, so loop
                    // handles only messages already due and then returns, letting the thread end.
                    Looper.prepare();
                    ExecutorService executor = Executors.newFixedThreadPool(1);
                    Runnable worker = new SyncProductos(MenuConfiguracion.this);
                    executor.execute(worker);
                    // shutdown followed by the isTerminated loop blocks this thread until
                    // SyncProductos ends, so the dialog is dismissed only after the sync.
                    executor.shutdown();
                    while(!executor.isTerminated()){}
                    progressDialog.dismiss();
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }).start();
            }
        });
        syncClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the product sync, with SyncClientes as the worker.
                progressDialog = ProgressDialog.show(MenuConfiguracion.this,"Sincronizando clientes....", "Espere por favor", true, false);
                new Thread(() -> {
                    Looper.prepare();
                    ExecutorService executor = Executors.newFixedThreadPool(1);
                    Runnable worker = new SyncClientes(MenuConfiguracion.this);
                    executor.execute(worker);
                    executor.shutdown();
                    while(!executor.isTerminated()){}
                    progressDialog.dismiss();
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }).start();
            }
        });
        DeletePedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new builder on each tap means the password box always starts empty.
                deletePassword().show();
            }
        });
        Instalador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getBaseContext(), Instalador.class);
                startActivity(i);
                finish();
            }
        });
    }

    private AlertDialog.Builder deletePassword(){
        AlertDialog.Builder alertDialogProducto = new AlertDialog.Builder(this);
        alertDialogProducto.setIcon(R.mipmap.candado);
        alertDialogProducto.setTitle("PASSWORD");
        EditText txtPassword = new EditText(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(30,0,30,0);
        linearLayout.addView(txtPassword);
        alertDialogProducto.setView(linearLayout);
        alertDialogProducto.setCancelable(false);
        // The later call wins, so this dialog can be closed with back or an outside touch.
        alertDialogProducto.setCancelable(true).
                setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // On a match, only PEDIDOS rows whose fecha equals the date from
                        // datosPhone are removed; orders from other dates stay.
                        if(txtPassword.getText().toString().equals("9032")){
                            String delete = "DELETE FROM PEDIDOS WHERE fecha = '"+datosPhone.date()+"'";
                            db.execSQL(delete);
                            Toast.makeText(MenuConfiguracion.this,"PEDIDOS ELIMINADOS" , Toast.LENGTH_LONG).show();
                        }else{
                            // Nothing is deleted on a wrong password; the dialog closes and the
                            // user must tap again.
                            Toast.makeText(MenuConfiguracion.this,"PASSWORD NO VALIDO" , Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return alertDialogProducto;
    }

    @Override
    public void onBackPressed(){
        // Starts a new MenuPedidos and finishes this screen instead of popping the stack.
        Intent i = new Intent(getBaseContext(), MenuPedidos.class);
        startActivity(i);
        finish();
    }
}
