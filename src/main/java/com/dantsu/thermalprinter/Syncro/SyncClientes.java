/*
 * Downloads the client list for the configured route and rebuilds the local CLIENTES table from
 * it, keeping only the row with code 'C1'. The constructor opens a writable database through
 * BaseDatos, and run() calls Sync() and then closes it, so each instance serves one run. Sync()
 * posts a JSON request, reads the whole reply, parses the DETALLE array and, inside one
 * transaction, updates or inserts one row per entry. valorNumerico turns numeric text into values
 * SQLite can bind. Set_id_cliente supplies the _id for each insert.
 */
package com.dantsu.thermalprinter.Syncro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.DatosPhone;
import com.dantsu.thermalprinter.Clases.Get_host;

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

public class SyncClientes implements Runnable {
    private InputStream is;
    private Context context;
    private SQLiteDatabase db;

    /**
     * The database opened here belongs to this instance and is closed at the end of run(), so
     * calling run() a second time would use a closed handle.
     */
    public SyncClientes(Context context){
        this.context=context;
        BaseDatos databd = new BaseDatos(context,"BASEDATOS",null,BaseDatos.DATA_VERSION);
        db= databd.getWritableDatabase();
    }

    @Override
    public void run() {
        // The sync has to finish before the close, because every query in Sync() goes through the
        // same db field.
        Sync();
        db.close();
    }


    private void Sync() {

        Get_host host = new Get_host(context);
        URL url = null;
        try {
            // If the host text cannot form a URL, url stays null and openConnection below throws.
            // The outer catch ends Sync() and leaves the table untouched.
            url = new URL(host.url() + "Sync/clientes");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }




        System.out.println(host.url());

        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            try {

                // The request carries the route from config.AGENTE as "ruta", a fixed id_agente of
                // 1 and the device date from DatosPhone.date().
                Config config= new Config(context);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("auth", "YOUR_AUTH_TOKEN");
                jsonObject.put("id_agente",1);
                jsonObject.put("ruta", config.AGENTE);
                jsonObject.put("fecha", DatosPhone.date());

                // The request body has to be written and closed before getResponseCode(), because
                // asking for the status sends the request.
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(jsonObject.toString());
                wr.flush();
                wr.close();

                // Any non-200 status only prints the code; CLIENTES is left as it was.
                if (conn.getResponseCode() == 200) {

                    is = (InputStream) conn.getContent();

                    // Lines are joined with no separator. A JSON body still parses, because line
                    // breaks only matter inside string values.
                    BufferedReader buferlector = new BufferedReader(new InputStreamReader(this.is));
                    StringBuilder sb = new StringBuilder();
                    String linea = null;
                    try {
                        while ((linea = buferlector.readLine()) != null) {
                            sb.append(linea);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    String resultado = sb.toString();



                    // A body that is not a JSON object throws JSONException here. The outer catch
                    // stops the sync before the transaction begins.
                    JSONObject respuesta = new JSONObject(resultado);

                    // Every client except 'C1' is deleted and the route's list written in one
                    // transaction, so a failure part way leaves CLIENTES as it was.
                    db.beginTransaction();
                    try {
                        String deleteCli = "DELETE FROM CLIENTES WHERE codigo != 'C1'";
                        db.execSQL(deleteCli);

                        // DETALLE arrives as a string holding a JSON array, so it is parsed a
                        // second time; a missing key jumps to the empty catch, which stops the
                        // whole loop and rolls the transaction back.
                        JSONArray detalle_bk = new JSONArray(respuesta.getString("DETALLE"));

                        for (int i = 0; i < detalle_bk.length(); i++) {
                            JSONObject objetoJson2 = detalle_bk.getJSONObject(i);

                            // The DELETE has already removed every row except 'C1', so this lookup
                            // finds a row only for 'C1' or for a code that appears earlier in the
                            // same response.
                            Cursor h = db.rawQuery("SELECT * FROM CLIENTES WHERE codigo = ? ", new String[]{objetoJson2.getString("CODIGO")});
                            h.moveToFirst();

                            if (h.getCount() > 0) {
                                h.close();

                                // The DIA text maps to status: LUNES is 1, MARTES is 2, MIERCOLES
                                // is 3. Any other value, or a different case such as "lunes",
                                // keeps 0.
                                Integer myStatus=0;

                                if(objetoJson2.getString("DIA").equals("LUNES")){
                                    myStatus=1;
                                }
                                if(objetoJson2.getString("DIA").equals("MARTES")){
                                    myStatus=2;
                                }
                                if(objetoJson2.getString("DIA").equals("MIERCOLES")){
                                    myStatus=3;
                                }


                                // Only status is joined into the SQL text, because myStatus is an
                                // integer computed here. Every value from the server is bound
                                // through "?" placeholders, in the same order as valores.
                                String sql = "UPDATE CLIENTES SET " +
                                        "nombre = ?," +
                                        "rfc = ?," +
                                        "telefono = ?," +
                                        "correo = ?," +
                                        "agente = ?," +
                                        "descuento_max = ?," +
                                        "lista_max = ?," +
                                        "fecha_alta = ?," +
                                        "status = " + myStatus + "," +
                                        "diascredito = ?," +
                                        "limite = ? " +
                                        "WHERE codigo = ?";
                                // There are eleven values for eleven placeholders: ten SET
                                // columns, then CODIGO for the WHERE clause. valorNumerico makes
                                // empty or "null" numeric fields bind as SQL NULL.
                                Object[] valores = {
                                        objetoJson2.getString("NOMBRE"),
                                        objetoJson2.getString("RFC"),
                                        objetoJson2.getString("TELEFONO"),
                                        objetoJson2.getString("CORREO"),
                                        valorNumerico(objetoJson2.getString("AGENTE")),
                                        valorNumerico(objetoJson2.getString("DESCUENTO_MAX")),
                                        valorNumerico(objetoJson2.getString("LISTA_MAX")),
                                        objetoJson2.getString("FECHA"),
                                        valorNumerico(objetoJson2.getString("DIAS")),
                                        valorNumerico(objetoJson2.getString("LIMITE")),
                                        objetoJson2.getString("CODIGO")};
                                System.out.println(sql);
                                try {
                                    // A failure on one row is caught here, so the loop goes on and
                                    // the transaction can still commit with that row skipped. A
                                    // getString on a missing key is not caught here; it throws
                                    // before this point and rolls back everything.
                                    db.execSQL(sql, valores);

                                } catch (Exception e) {
                                    System.out.println(":::::::::::::::::::::::::::::EXCEPTION");
                                    e.getMessage();

                                }

                            } else {
                                h.close();

                                // Same day mapping as the update branch.
                                Integer myStatus=0;

                                if(objetoJson2.getString("DIA").equals("LUNES")){
                                    myStatus=1;
                                }
                                if(objetoJson2.getString("DIA").equals("MARTES")){
                                    myStatus=2;
                                }
                                if(objetoJson2.getString("DIA").equals("MIERCOLES")){
                                    myStatus=3;
                                }
                                // The INSERT has no column list, so it depends on the table's
                                // column order. The order is _id, then nine bound values, then
                                // status as the eleventh column, then four more bound values,
                                // fifteen in all. This branch sends DIAS, ORDEN, LATITUD and
                                // LONGITUD but no LIMITE.
                                String sql = "INSERT INTO CLIENTES VALUES (" +
                                        Set_id_cliente() + "," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        myStatus + "," +
                                        "?," +
                                        "?," +
                                        "?," +
                                        "?)";
                                Object[] valores = {
                                        objetoJson2.getString("CODIGO"),
                                        objetoJson2.getString("NOMBRE"),
                                        objetoJson2.getString("RFC"),
                                        objetoJson2.getString("TELEFONO"),
                                        objetoJson2.getString("CORREO"),
                                        valorNumerico(objetoJson2.getString("AGENTE")),
                                        valorNumerico(objetoJson2.getString("DESCUENTO_MAX")),
                                        valorNumerico(objetoJson2.getString("LISTA_MAX")),
                                        objetoJson2.getString("FECHA"),
                                        valorNumerico(objetoJson2.getString("DIAS")),
                                        valorNumerico(objetoJson2.getString("ORDEN")),
                                        valorNumerico(objetoJson2.getString("LATITUD")),
                                        valorNumerico(objetoJson2.getString("LONGITUD"))};
                                System.out.println(sql);
                                try {
                                    db.execSQL(sql, valores);
                                } catch (Exception e) {
                                    System.out.println(":::::::::::::::::::::::::::::EXCEPTION");
                                    e.getMessage();

                                }


                            }


                        }
                        // This line runs only when the whole loop finishes without an exception.
                        // Otherwise endTransaction rolls back, and the deleted clients come back.
                        db.setTransactionSuccessful();
                    }catch (Exception e){

                    } finally {
                        db.endTransaction();
                    }

                } else {

                    System.out.println(conn.getResponseCode());

                }
            }catch (Exception e){

            }


        } catch (Exception e) {


        }

    }
    /**
     * Converts server text to a number for SQLite: null, "" or "null" gives null, "12" gives Long
     * 12, "12.5" gives Double 12.5, and any other text throws NumberFormatException from the
     * Double parse.
     */
    private static Object valorNumerico(String valor) {
        // The trimmed text is tested, so "  " and " NULL " also give null.
        if (valor == null || valor.trim().isEmpty() || valor.trim().equalsIgnoreCase("null")) {
            return null;
        }
        try {
            // Long is tried first so that whole numbers bind as integers. For example, "7" gives
            // Long 7 and "7.0" falls through to Double 7.0.
            return Long.valueOf(valor.trim());
        } catch (NumberFormatException e) {
            return Double.valueOf(valor);
        }
    }
    /**
     * Next _id is the highest existing _id plus one, e.g. 41 becomes 42; on an empty table 1 is
     * returned.
     */
    private Integer Set_id_cliente(){
        Integer registro = 1;

        try {
            // The highest _id comes from ordering descending with LIMIT 1. Column 0 below is read
            // as _id, so _id must be the table's first column.
            Cursor h = db.rawQuery("SELECT * FROM CLIENTES ORDER BY _id DESC LIMIT 1 ", null);
            if (h.moveToFirst()) registro = h.getInt(0) + 1;
            h.close();
        }catch (Exception e){
            e.getMessage();
        }
        return registro;
    }
}
