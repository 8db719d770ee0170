/*
 * Lists only the products with codes '(Ninguno)', D001, D002 and D003 and passes a quantity for
 * one of them to pedido.add_dev for the order whose folio comes in the "pedido" extra. Its flow
 * matches ListaProductoPedido: onCreate opens the database and builds the Pedidos object and one
 * Productos per row. A tap opens dialogAdd only while pedido.status is 0, otherwise the
 * dialogAlert notice. On a successful add, as on back, CompletarPedido is started for the same
 * folio and this screen finishes; onDestroy closes the shared handle.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Adapter.AdapaterListaProductos;
import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.Clases.Productos;
import com.dantsu.thermalprinter.R;

import java.util.ArrayList;

public class ListaProductosDev extends AppCompatActivity {

    private ListView listView1;
    private EditText et;
    /**
     * Positions from the list view index straight into this list, so its order must match what the
     * adapter was given.
     */
    ArrayList<Productos> lista = new ArrayList<Productos>();
    SQLiteDatabase db;
    Productos producto;
    AlertDialog alertProducto;
    Pedidos pedido;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_producto_dev);
        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        // Stays open while the activity lives because pedido and each Productos are given this
        // handle; onDestroy closes it.
        db = databd.getWritableDatabase();
        // A missing "pedido" key makes getInt return 0, and Pedidos is then built for folio 0.
        Integer folio = getIntent().getExtras().getInt("pedido");
        pedido= new Pedidos(db,folio);
        // No row limit applies here, unlike the 50-row cap in ListaProductoPedido.
        String sqlProductos = "SELECT * FROM PRODUCTOS WHERE codigo  IN  ('(Ninguno)','D001','D002','D003')  ";
        Cursor productos=db.rawQuery(sqlProductos,null);
        // An empty result leaves the list and adapter empty; each Productos is built from column
        // index 1 of its row plus the database.
        if  (productos.moveToFirst()){
            do{
                producto =new Productos(productos.getString(1),db);
                lista.add(producto);
            }while (productos.moveToNext());
        }
        productos.close();
        listView1 = (ListView) findViewById(R.id.list_productos_dev);
        AdapaterListaProductos adapter = new AdapaterListaProductos(this, lista);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Productos producto=lista.get(i);
                        // Only status 0 opens the quantity dialog; any other status shows the
                        // notice.
                        if(pedido.status==0) {
                            alertProducto=  dialogAdd(producto).create();
                            alertProducto.show();
                        }else {
                            alertProducto=  dialogAlert().create();
                            alertProducto.show();
                        }

                    }
                });
    }
    /**
     * Unlike ListaProductoPedido's dialog, no MAX stock line is shown, and the builder is returned
     * uncreated for the click handler to create and show.
     */
    private AlertDialog.Builder dialogAdd(Productos producto) {
        AlertDialog.Builder alertDialogProducto = new AlertDialog.Builder(this);
        alertDialogProducto.setIcon(R.mipmap.agregar);
        alertDialogProducto.setTitle(producto.PRODUCTO);
        final EditText txtCantidad = new EditText(this);
        final EditText txtCodigo = new EditText(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The hidden field carries the product code to the AGREGAR DEV handler, which reads it
        // back as text.
        txtCodigo.setVisibility(View.INVISIBLE);
        // Every product here accepts decimals, so "0.5" reaches add_dev as 0.5; the signed flag is
        // not set.
        txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL);
        System.out.println("CODIGO"+producto.CODIGO +"--" );
        linearLayout.addView(txtCantidad);
        linearLayout.addView(txtCodigo);
        alertDialogProducto.setView(linearLayout);
        alertDialogProducto.setCancelable(false);
        txtCodigo.setText(producto.CODIGO);
        //botones
        alertDialogProducto
                .setCancelable(true)
                .setPositiveButton("AGREGAR DEV",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Blank input, or a lone "." or "-" that parseDouble refuses,
                                // gets VALOR ERRONEO.
                                if (  txtCantidad.getText().toString().trim().equals("") ){
                                    Toast.makeText(getBaseContext(), "VALOR ERRONEO", Toast.LENGTH_LONG).show();
                                }else {
                                    try {
                                        // A false result from add_dev shows the same message as in
                                        // ListaProductoPedido, and a true one replaces this screen
                                        // with CompletarPedido for the same folio.
                                        if (   pedido.add_dev(String.valueOf(txtCodigo.getText()), Double.parseDouble(String.valueOf(txtCantidad.getText())))){
                                            Intent i = new Intent(getBaseContext(), CompletarPedido.class);
                                            i.putExtra("pedido", pedido.pedido);
                                            startActivity(i);
                                            finish();
                                        }else {
                                            Toast.makeText(getBaseContext(), "EL PRODUCTO YA SE ENCUENTRA EN EL PEDIDO O NO HAY EXISTENCIA SUFICIENTE", Toast.LENGTH_LONG).show();

                                        }
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(getBaseContext(), "VALOR ERRONEO", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        })
                .setNegativeButton("CANCELAR",
                        new DialogInterface.OnClickListener() {
                            // Cancelling only closes the dialog without calling add_dev.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        return alertDialogProducto;
    }
    /**
     * A single OK button that does nothing; shown instead of dialogAdd when pedido.status is not
     * 0.
     */
    private AlertDialog.Builder dialogAlert(){
        AlertDialog.Builder alertDialogProducto = new AlertDialog.Builder(this);
        alertDialogProducto.setIcon(R.mipmap.ic_launcher);
        alertDialogProducto.setTitle("NO ES POSIBLE MODIFICAR");
        //configurar el dialog
        alertDialogProducto
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        return alertDialogProducto;
    }
    /**
     * Back always starts CompletarPedido for the same folio and finishes this screen instead of
     * returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, CompletarPedido.class);
        i.putExtra("pedido", pedido.pedido);
        startActivity(i);
        finish();
    }

    /**
     * After this close, pedido and the listed products can no longer query through their handle.
     */
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
