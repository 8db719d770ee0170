/*
 * Sends one locally stored order, identified by its folio, to the server together with its product
 * lines, then records the server's answer. If the answer has request equal to 1, the order is
 * marked as synced with the server's order number through Pedidos.setSyncPedido. Otherwise, the
 * per-product existencia values in the reply are written into DETALLE_PEDIDO.lista for that order.
 * The caller supplies and owns the database. validacion holds the raw reply text, or null if
 * nothing was received or parsed.
 */
package com.dantsu.thermalprinter.Syncro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.Get_host;
import com.dantsu.thermalprinter.Clases.Pedidos;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncPedido implements Runnable {
    private InputStream is;
    private Context context;
    private SQLiteDatabase db;
    private Integer folio;
    public String validacion;



    /**
     * db must already be open, because Pedidos reads the order from it during run(). This class
     * never closes it.
     */
    public SyncPedido(Integer folio,SQLiteDatabase db,Context context){
        this.folio =folio;
        this.db=db;
        this.context=context;
    }

    @Override
    public void run() {

        try {
            Get_host host = new Get_host(context);
            Config config= new Config(context);
            // Pedidos loads the order header for this folio. Its codigo, fecha, forma, metodo, uso
            // and pedido fields are read below.
            Pedidos pedido= new Pedidos(db,folio);

            // Like the other sync classes, this endpoint is built from the configured host.
            URL url = new URL(host.url() + "sync/sync_pedido.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // Each row of the order's product cursor becomes one object in the detalle array. An
            // order with no products sends an empty array.
            Cursor c = pedido.productos();


            if (c.moveToFirst()) {
                do {

                    // Columns are read by position (2 code, 3 quantity, 6 discount, 7 percentage),
                    // so the cursor from productos() must keep that order; the code is quoted so
                    // the JSON parser keeps it as the same string.
                    JSONObject cadena = new JSONObject("{codigo:" + JSONObject.quote(c.getString(2)) + ",cantidad:" + c.getInt(3) + ",descuento:" + c.getFloat(6) + ",porcentaje:" + c.getFloat(7) + "}");
                    jsonArray.put(cadena);

                } while (c.moveToNext());

            }
            c.close();

            jsonObject.put("auth", "YOUR_AUTH_TOKEN");
            // folio is sent as a string, while the product lines keep their numbers as JSON
            // numbers.
            jsonObject.put("folio", folio.toString());
            jsonObject.put("cliente", pedido.codigo);
            jsonObject.put("agente", config.AGENTE);
            jsonObject.put("fecha", pedido.fecha);
            jsonObject.put("forma", pedido.forma);
            jsonObject.put("metodo", pedido.metodo);
            jsonObject.put("uso", pedido.uso);
            jsonObject.put("detalle", jsonArray);
            // The body must be complete and closed before getResponseCode(), because that call
            // sends the request.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(jsonObject.toString());
            wr.flush();
            wr.close();


            if (conn.getResponseCode() == 200) {

                this.is = (InputStream) conn.getContent();


                BufferedReader buferlector = new BufferedReader(new InputStreamReader(this.is));
                StringBuilder sb = new StringBuilder();
                String linea = null;
                while ((linea = buferlector.readLine()) != null) {
                    sb.append(linea);
                }
                is.close();
                String resultado = sb.toString();
                System.out.println(resultado);

                JSONObject respuesta = new JSONObject(resultado);

                // This endpoint uses the lowercase keys "request", "pedidoweb" and "detalle".
                if(respuesta.getInt("request")==1){

                    // The number the server assigns to the order is stored locally through
                    // setSyncPedido. validacion keeps the full reply for the caller.
                    pedido.setSyncPedido(pedido.pedido,respuesta.getInt("pedidoweb"));
                    this.validacion = resultado;

                }else {

                    System.out.println("::::: RESULTADO -> ::::: " + resultado);
                    this.validacion = resultado;

                    // Actualiza la lista de cada producto con la existencia devuelta por el servidor
                    JSONArray detalle = new JSONArray(respuesta.getString("detalle"));

                    for (int i = 0; i < detalle.length(); i++) {

                        JSONObject objetoJson2 = detalle.getJSONObject(i);

                        // folio is joined into the SQL text as an integer, and the product code is
                        // bound. Only rows of this order whose code matches are changed.
                        String query = "UPDATE DETALLE_PEDIDO SET lista = ? WHERE " +
                                " pedido = "+ folio +" AND " +
                                "codigo = ? ";

                        System.out.println("::::: QUERY -> ::::: " + query);


                        // Each entry uses a lowercase "existencia" key and an uppercase "CODIGO"
                        // key. A missing key or a failed conversion throws, the catch below ends
                        // the loop, and updates already executed stay in place.
                        db.execSQL(query, new Object[]{valorNumerico(objetoJson2.getString("existencia")), objetoJson2.getString("CODIGO")});

                    }


                }
            } else {
                System.out.println(conn.getResponseCode());
            }
        } catch (Exception ex) {
            System.out.println("Error::::" + ex.getMessage());
            ex.getMessage();
            ex.getCause();
        }

    }

    private static Object valorNumerico(String valor) {
        // Unlike the copies in the other sync classes, this one does not check for an empty
        // string. For "", the Long parse fails and Double.valueOf("") throws
        // NumberFormatException. For example, "12" gives Long 12 and "1.5" gives Double 1.5.
        if (valor == null || valor.trim().equalsIgnoreCase("null")) {
            return null;
        }
        try {
            return Long.valueOf(valor.trim());
        } catch (NumberFormatException e) {
            return Double.valueOf(valor);
        }
    }

    /**
     * This returns the raw server reply, or null if run() failed before receiving one.
     */
    public String toString(){
        return validacion;
    }

}
