/*
 * Shows up to 50 products, leaving out the codes '(Ninguno)', D001, D002 and D003, and lets the
 * user add one of them with a quantity to the order whose folio arrives in the "pedido" intent
 * extra. onCreate opens the database, builds the Pedidos object for that folio and one Productos
 * per row, and binds them to the list. A tap opens the quantity dialog from dialogAdd only while
 * pedido.status is 0, and otherwise the notice from dialogAlert. A successful add, like the back
 * button, starts CompletarPedido with the same folio and finishes this screen, and the database
 * handle shared by pedido and every Productos is closed in onDestroy.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Adapter.AdapaterListaProductos;
import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.Clases.Productos;
import com.dantsu.thermalprinter.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListaProductoPedido extends AppCompatActivity {

    private ListView listView1;
    private EditText et;
    /**
     * Backs the adapter; a tapped row's position is used directly as an index into this list, so
     * it must keep the order the adapter was given.
     */
    ArrayList<Productos> lista = new ArrayList<Productos>();
    SQLiteDatabase db;
    Productos producto;
    /**
     * Holds the dialog currently shown; each tap replaces it with a newly created one.
     */
    AlertDialog alertProducto;
    Pedidos pedido;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_producto_pedido);

        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        // Kept open for the whole life of the activity because pedido and each Productos receive
        // this handle; onDestroy closes it.
        db = databd.getWritableDatabase();
        // Bundle.getInt yields 0 when the "pedido" key is absent, so Pedidos is then built for
        // folio 0.
        Integer folio = getIntent().getExtras().getInt("pedido");
        pedido= new Pedidos(db,folio);
        System.out.println(":::::::::::::::::::-->" +pedido.pedido  );
        // Only the first 50 rows returned are listed; the four excluded codes are exactly the ones
        // ListaProductosDev lists instead.
        String sqlProductos = "SELECT * FROM PRODUCTOS WHERE codigo NOT IN  ('(Ninguno)','D001','D002','D003')  LIMIT 50 ";
        Cursor productos=db.rawQuery(sqlProductos,null);
        // moveToFirst is false for an empty result, which leaves the list and adapter empty;
        // column index 1 of each row is what Productos is built from.
        if  (productos.moveToFirst()){
            do{
                producto =new Productos(productos.getString(1),db);
                lista.add(producto);
            }while (productos.moveToNext());
        }
        productos.close();
        listView1 = (ListView) findViewById(R.id.list_productos_pedido);
        AdapaterListaProductos adapter = new AdapaterListaProductos(this, lista);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Productos producto=lista.get(i);
                        // Status 0 is the only state that opens the add dialog; any other value
                        // shows the refusal notice and changes nothing.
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
     * Returns an uncreated builder; the click handler calls create and show and keeps the result
     * in alertProducto.
     */
    private AlertDialog.Builder dialogAdd(Productos producto) {
        AlertDialog.Builder alertDialogProducto = new AlertDialog.Builder(this);
        alertDialogProducto.setIcon(R.mipmap.agregar);
        alertDialogProducto.setTitle(producto.PRODUCTO);
        final EditText txtCantidad = new EditText(this);
        final EditText txtCodigo = new EditText(this);
        final TextView txtExistencia = new TextView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The hidden field carries the product code into the AGREGAR handler, which reads it back
        // as text for add_productos.
        txtCodigo.setVisibility(View.INVISIBLE);
        // Only these four codes accept a decimal point; for every other product the keyboard
        // offers whole numbers, so a typed 2 reaches add_productos as 2.0.
        if (producto.CODIGO.equals("P006") ||producto.CODIGO.equals("P007") || producto.CODIGO.equals("P008") || producto.CODIGO.equals("P009")) {
            //si es
            txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        System.out.println("CODIGO"+producto.CODIGO +"--" );
        txtExistencia.setTextSize(22);//set text size
        txtExistencia.setGravity(Gravity.CENTER);//set gravity
        // The pattern forces two decimals and drops a zero integer part: an EXISTENCIA of 12.5
        // shows "MAX: 12.50" and 0.25 shows "MAX: .25".
        DecimalFormat df = new DecimalFormat("#.00");

        txtExistencia.setText("MAX: "+df.format(producto.EXISTENCIA));
        linearLayout.addView(txtCantidad);
        linearLayout.addView(txtCodigo);
        linearLayout.addView(txtExistencia);
        alertDialogProducto.setView(linearLayout);
        alertDialogProducto.setCancelable(false);
        txtCodigo.setText(producto.CODIGO);
        //botones
        alertDialogProducto
                .setCancelable(true)
                .setPositiveButton("AGREGAR",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A blank field, or text that is no number such as ".", gets
                                // VALOR ERRONEO.
                                if (  txtCantidad.getText().toString().trim().equals("") ){
                                    Toast.makeText(getBaseContext(), "VALOR ERRONEO", Toast.LENGTH_LONG).show();
                                }else {
                                    try {
                                        // A false result covers an item already in the order,
                                        // insufficient stock and a failed write, so the toast
                                        // reports the first two causes. On
                                        // success this screen is replaced by CompletarPedido for the
                                        // same order.
                                        if (   pedido.add_productos(String.valueOf(txtCodigo.getText()), Double.parseDouble(String.valueOf(txtCantidad.getText())),1)){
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
                            // Cancelling only closes the dialog; pedido is not touched.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        return alertDialogProducto;
    }
    /**
     * One OK button that does nothing; used in place of dialogAdd whenever pedido.status is not 0.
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
     * Back always goes to CompletarPedido for the same folio and finishes this screen, so it does
     * not simply return to the previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, CompletarPedido.class);
        i.putExtra("pedido", pedido.pedido);
        startActivity(i);
        finish();
    }

    /**
     * pedido and the listed products hold this handle, so none of them may run a query after this
     * point.
     */
    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
