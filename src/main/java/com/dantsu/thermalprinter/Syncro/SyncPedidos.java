/*
 * Downloads the orders for agent 1 from the server and replaces the local PEDIDOS and
 * DETALLE_PEDIDO tables with them. The constructor opens a writable database, and run() uses it
 * for one Sync() call and then closes it, so each instance serves a single run. Sync() POSTs a
 * JSON body with auth, agent id and the phone's date to HOST plus "Sync/pedidos" and reads the
 * whole reply into one string. It then deletes both tables and refills them inside one
 * transaction. Detail rows take their _id from Set_id_detalle(), which queries the same table
 * while it is being filled.
 */
package com.dantsu.thermalprinter.Syncro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.DatosPhone;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncPedidos implements Runnable {


    /**
     * Opened in the constructor and closed at the end of run(); every query in this class goes
     * through this one handle.
     */
    private SQLiteDatabase db;
    private Context context;
    /**
     * Holds the response stream only between conn.getContent() and the finally block that closes
     * it.
     */
    private  InputStream is;

    public  SyncPedidos(Context context) {
        this.context = context;

        // Uses the same database name and version constant as SyncProductos, so both classes work
        // on one database file.
        BaseDatos databd = new BaseDatos(context, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();
    }


    @Override
    public void run() {
        // Sync() catches Exception itself, so db.close() is still reached after a network or parse
        // failure.
        Sync();
        db.close();
    }

    private void Sync() {

        Config config = new Config(this.context);


        URL url = null;

        try {

            // HOST is joined by plain concatenation, so it must end with a slash for the path to
            // become ".../Sync/pedidos".
            url = new URL(config.HOST + "Sync/pedidos");

        } catch (MalformedURLException e) {

            // If the URL cannot be built, url stays null and openConnection() below throws. The
            // outer catch then ends the sync with nothing changed.
            e.printStackTrace();
        }

        System.out.println(config.HOST);

        try {


            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Output must be enabled before getOutputStream() is used to send the JSON body.
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);



            try {

                JSONObject jsonObject = new JSONObject();
                // id_agente is always 1 here and is not read from Config.
                jsonObject.put("auth","AUTH_TOKEN_PLACEHOLDER");
                jsonObject.put("id_agente",1);
                jsonObject.put("fecha", DatosPhone.date());

                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(jsonObject.toString());
                wr.flush();
                wr.close();


                // getResponseCode() waits for the server's answer to the written body. Any status
                // other than 200 returns before the transaction, so both tables stay untouched.
                final int responseCode = conn.getResponseCode();

                if (responseCode != HttpURLConnection.HTTP_OK)
                {
                    System.out.println(conn.getResponseCode());
                    return;


                }
                else
                {
                    is = (InputStream) conn.getContent();
                    // readLine() drops line breaks, so a multi-line reply is joined into one
                    // string; JSON parsing does not need them.
                    BufferedReader buferlector = new BufferedReader(new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String linea = null;
                    try
                    {

                        while ((linea = buferlector.readLine()) != null)
                        {
                            sb.append(linea);
                        }

                    }
                    catch (IOException e)
                    {
                        // A read error keeps whatever text arrived so far. If that partial text is
                        // not a valid array, parsing throws inside the transaction and the deletes
                        // are rolled back.
                        e.printStackTrace();
                    }
                    finally
                    {
                        try
                        {
                            is.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Both tables are emptied and rebuilt from the response in one transaction;
                    // if the JSON is malformed or a row fails mid-loop, both are left as they were.
                    db.beginTransaction();
                    try {
                        // The reply replaces rather than merges: after a successful run, orders
                        // missing from the reply no longer exist locally.
                        String deleteP = "DELETE FROM "+"PEDIDOS";
                        db.execSQL(deleteP);
                        String deleteD = "DELETE FROM "+"DETALLE_PEDIDO";
                        db.execSQL(deleteD);

                        String resultado = sb.toString();
                        System.out.println(resultado);
                        // The top level must be a JSON array. An empty array commits two empty
                        // tables.
                        JSONArray respuesta = new JSONArray(resultado);

                        for (int i=0; i<respuesta.length(); i++)
                        {
                            JSONObject row = respuesta.getJSONObject(i);
                            // Each array element must carry a "Pedido" object and a "Detalle" array; a
                            // missing key throws JSONException, which ends the whole sync at that row
                            // and rolls it back.
                            JSONObject pedido = row.getJSONObject("Pedido");
                            JSONArray detalle = row.getJSONArray("Detalle");

                            //Pedido::
                            ContentValues nuevoRegistro = new ContentValues();
                            // Folio becomes the order number and is also written into every detail
                            // row below, which links the two tables.
                            nuevoRegistro.put("pedido",pedido.getInt("Folio"));
                            nuevoRegistro.put("codigo",pedido.getString("Codigo"));
                            nuevoRegistro.put("cliente",pedido.getString("Cliente"));
                            nuevoRegistro.put("rfc","");
                            // agente, oferta and the empty text fields are fixed values, not taken
                            // from the reply. fecha is the phone's date at sync time, not the
                            // order's own date.
                            nuevoRegistro.put("agente",1);
                            nuevoRegistro.put("fecha",DatosPhone.date());
                            nuevoRegistro.put("oferta",1);
                            nuevoRegistro.put("forma","");
                            nuevoRegistro.put("metodo","");
                            nuevoRegistro.put("uso","");
                            nuevoRegistro.put("impresion","0");
                            nuevoRegistro.put("pedidoweb","0");
                            nuevoRegistro.put("latitud",pedido.getString("Latitud"));
                            nuevoRegistro.put("longitud",pedido.getString("Longitud"));

                            // insert() reports a constraint failure by returning -1 instead of
                            // throwing, so such an order is left out without rolling back the
                            // rest.
                            db.insert("PEDIDOS", null, nuevoRegistro);
                            //Detalle ::
                            for (int d=0; d<detalle.length(); d++)
                            {
                                // Set_id_detalle() runs once per detail row and sees the rows
                                // already inserted in this transaction. After the delete, the ids
                                // therefore run 1, 2, 3 and onward across all orders.
                                JSONObject valores = detalle.getJSONObject(d);
                                // Codigo, Nombre and the amounts are bound as parameters
                                String sql = "INSERT INTO DETALLE_PEDIDO VALUES ("+Set_id_detalle()+","+pedido.getInt("Folio")+
                                        ",?" +
                                        ",?"+
                                        ",?"+
                                        ",?"+
                                        ",0,0,?,0,0,?,1)";
                                // The parameters fill the six placeholders in order. Cantidad is
                                // bound twice, at the 2nd and the 5th, so two columns get the same
                                // quantity; the literal 0s and the final 1 fill the columns in
                                // between.
                                db.execSQL(sql, new Object[]{valores.getString("Codigo"), valores.getString("Cantidad"),
                                        valores.getString("Nombre"), valores.getString("Precio"),
                                        valores.getString("Cantidad"), valores.getString("Importe")});
                                System.out.println(sql);
                            }


                        }
                        // Marks the commit. endTransaction() in the finally block then writes
                        // everything, or rolls back if this line was skipped.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }



                }

            }
            catch (JSONException e)
            {

            }



        } catch (Exception e) {



        }

    }

    /**
     * Returns the highest _id in DETALLE_PEDIDO plus 1, for example 41 when the last row is 40. On
     * an empty table it returns 1.
     */
    private Integer Set_id_detalle() {

        Integer registro = 1;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + "DETALLE_PEDIDO" + " ORDER BY _id DESC LIMIT 1 ", null);
            if (cursor.moveToFirst()) registro = (cursor.getInt(0)) + 1;
            cursor.close();
            return registro;
        } catch (Exception e) {
            // On a query error the method falls back to 1, the same result as an empty table.
            String error = e.getMessage();

            return registro;
        }
    }
    //ULTIMO PEDIDO...
    private Integer ultimo_pedido() {

        Integer registro = 1;
        Integer pedido;
        try {
            // Reads the _id of the row with the highest PEDIDO value and adds 1. If that row has
            // _id 7, the result is 8; an empty table or a query error gives 1.
            Cursor cursor = db.rawQuery("SELECT _id FROM " + "PEDIDOS" + " ORDER BY PEDIDO DESC LIMIT 1 ", null);
            pedido = cursor.moveToFirst() ? (cursor.getInt(0))+1 : registro;
            cursor.close();
        } catch (Exception e) {
            String error = e.getMessage();
            pedido = registro;


        }

        return pedido;

    }
}
