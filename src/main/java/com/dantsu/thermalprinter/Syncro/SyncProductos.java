/*
 * Downloads the product catalogue and upserts it into the local PRODUCTOS table, keyed by product
 * code. run() calls Sync() once and then closes the database opened in the constructor. Sync()
 * POSTs auth, agent 1 and the phone date to HOST plus "Sync/productos" and reads the reply into
 * one string. It expects an object whose DETALLE entry holds the product array. For each product
 * it updates the row with that code or inserts a new one with an id from Set_id_producto(), all in
 * one transaction. Products missing from the reply are kept.
 */
package com.dantsu.thermalprinter.Syncro;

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

public class SyncProductos implements Runnable {


    /**
     * Opened in the constructor and closed at the end of run(); the lookup, update and insert
     * queries all share it.
     */
    private SQLiteDatabase db;
    private Context context;
    private  InputStream is;

    public  SyncProductos(Context context) {
        this.context = context;

        // Opens the same database file as SyncPedidos, by the same name and version constant.
        BaseDatos databd = new BaseDatos(context, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();
    }


    @Override
    public void run() {
        // Sync() catches its own exceptions, so the database is closed on both success and
        // failure.
        Sync();
        db.close();
    }

    private void Sync() {

        Config config = new Config(this.context);


        URL url = null;

        try {

            // HOST is concatenated directly, so it must end with a slash before "Sync/productos".
            url = new URL(config.HOST + "Sync/productos");

        } catch (MalformedURLException e) {

            // A malformed HOST leaves url null. openConnection() below then throws into the outer
            // catch, and the table is not touched.
            e.printStackTrace();
        }

        System.out.println(config.HOST);

        try {


            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            // Output must be enabled for getOutputStream() to send the request body.
            conn.setDoOutput(true);



            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("auth","AUTH_TOKEN_PLACEHOLDER");
                // The agent id is fixed at 1 rather than taken from Config.
                jsonObject.put("id_agente",1);
                jsonObject.put("fecha", DatosPhone.date());

                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(jsonObject.toString());
                wr.flush();
                wr.close();


                // Any status other than 200 returns before the transaction starts, so no product
                // changes.
                final int responseCode = conn.getResponseCode();

                if (responseCode != HttpURLConnection.HTTP_OK)
                {
                    System.out.println(conn.getResponseCode());
                    return;


                }
                else
                {
                    is = (InputStream) conn.getContent();
                    // Lines are joined without their breaks into one string, which is then parsed
                    // as a single JSON object.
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
                        // A read error leaves partial text. Parsing that text then fails before
                        // any write, because the transaction starts only after parsing.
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


                    String resultado = sb.toString();
                    // The top level must be a JSON object. An array here throws JSONException,
                    // which is caught below before any row is written.
                    JSONObject respuesta = new JSONObject(resultado);


                    // DETALLE is read with getString and parsed again, so it must be an array or a
                    // JSON string holding one; a missing key throws, and the transaction then
                    // undoes every row already applied.
                    JSONArray detalle_bk = new JSONArray(respuesta.getString("DETALLE"));
                    // All upserts share this transaction. A bad product, for example one missing a
                    // PRECIO key on the insert path, undoes the products already written in this
                    // run.
                    db.beginTransaction();
                    try {
                        for (int i=0; i<detalle_bk.length(); i++)
                        {
                            JSONObject objetoJson = detalle_bk.getJSONObject(i);

                            String consulta = "SELECT * FROM " + "PRODUCTOS" + " WHERE codigo = ? ";
                            // Each product code gets its own lookup, so a reply with 500 products
                            // runs 500 queries plus 500 writes.
                            Cursor cursor = db.rawQuery(consulta, new String[]{objetoJson.getString("CODIGO")});
                            cursor.moveToFirst();
                            // moveToFirst() does not affect getCount(). The count alone chooses
                            // the path: any value above 0 updates, and 0 inserts.
                            int total = cursor.getCount();
                            cursor.close();

                            //VALIDAOR
                            if(total > 0)
                            {
                                //UPDATE
                                String sql = "UPDATE "+"PRODUCTOS"+" SET nombre = ?,precio1 = ?"+
                                        ",precio2 = ?,impuesto1 = ?"+
                                        ",impuesto2 = ?," +
                                        "descuento1 = ?,descuento2 = ?,fecha_alta = ?," +
                                        "status = ? WHERE codigo = ?";
                                // The update writes only the columns named here, so precio3 to
                                // precio10, marca and linea keep their old values. It reads the
                                // single key DESCUENTO for both discounts, while the insert path
                                // reads DESCUENTO1 and DESCUENTO2.
                                db.execSQL(sql, new Object[]{objetoJson.getString("PRODUCTO"),
                                        objetoJson.getString("PRECIO1"), objetoJson.getString("PRECIO2"),
                                        objetoJson.getString("IMPUESTO1"), objetoJson.getString("IMPUESTO2"),
                                        objetoJson.getString("DESCUENTO"), objetoJson.getString("DESCUENTO"),
                                        objetoJson.getString("FECHA"), objetoJson.getString("STATUS"),
                                        objetoJson.getString("CODIGO")});
                                System.out.println(sql);

                            }
                            else
                            {
                                //INSERT :

                                String sql = "INSERT INTO "+"PRODUCTOS"+" VALUES ("+ Set_id_producto()+","+
                                        "?,?,?,?," +
                                        "?,?,?,?,"+
                                        "?,?,?,?,"+
                                        "?,?,?,?,"+
                                        "?,0,?,?,?)";
                                // The values follow the table's column order: a computed id, then
                                // 20 bound values. The literal 0 sits between the FECHA and STATUS
                                // values. Set_id_producto() sees rows inserted earlier in this
                                // transaction, so when the last _id is 40, two new products get 41
                                // and 42.
                                System.out.println(sql);
                                db.execSQL(sql, new Object[]{objetoJson.getString("CODIGO"), objetoJson.getString("PRODUCTO"),
                                        objetoJson.getString("PRECIO1"), objetoJson.getString("PRECIO2"),
                                        objetoJson.getString("PRECIO3"), objetoJson.getString("PRECIO4"),
                                        objetoJson.getString("PRECIO5"), objetoJson.getString("PRECIO6"),
                                        objetoJson.getString("PRECIO7"), objetoJson.getString("PRECIO8"),
                                        objetoJson.getString("PRECIO9"), objetoJson.getString("PRECIO10"),
                                        objetoJson.getString("IMPUESTO1"), objetoJson.getString("IMPUESTO2"),
                                        objetoJson.getString("DESCUENTO1"), objetoJson.getString("DESCUENTO2"),
                                        objetoJson.getString("FECHA"), objetoJson.getString("STATUS"),
                                        objetoJson.getString("MARCA"), objetoJson.getString("LINEA")});

                            }



                        }
                        // Without this call, endTransaction() rolls back every update and insert
                        // of this run.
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
     * Next product id is the last _id plus 1, or 1 when the table is empty.
     */
    private Integer Set_id_producto() {

        Integer registro = 1;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + "PRODUCTOS" + " ORDER BY _id DESC LIMIT 1 ", null);
            if (cursor.moveToFirst()) registro = (cursor.getInt(0)) + 1;
            cursor.close();
            return registro;
        } catch (Exception e) {
            // A failed query gives 1, the same as an empty table.
            String error = e.getMessage();
            return registro;
        }
    }

}
