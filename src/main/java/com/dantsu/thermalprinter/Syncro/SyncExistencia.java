/*
 * Downloads stock levels for the configured agent and writes them into PRODUCTOS.existencia. It
 * refuses to do this if any order already exists in PEDIDOS for today's date. The constructor
 * opens its own writable database, and run() closes it after Sync(), so each instance serves one
 * run. The result is reported through mensaje, which toString() returns. It stays null when the
 * request, parsing or the transaction fails, and otherwise holds either the completion text or the
 * refusal text.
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
import org.json.JSONObject;

public class SyncExistencia implements Runnable {
    DatosPhone datosPhone;
    private InputStream is;
    private Context context;
    private SQLiteDatabase db;
    /**
     * Null until Sync() reaches one of its two outcomes. Callers must allow for null from
     * toString().
     */
    String mensaje;
    public SyncExistencia(Context context){
        this.context=context;
        BaseDatos databd = new BaseDatos(context,"BASEDATOS",null,BaseDatos.DATA_VERSION);
        db= databd.getWritableDatabase();

    }

    @Override
    public void run() {
        Sync();
        db.close();
    }


    private void Sync() {

        Config config =new Config(context);
        datosPhone = new DatosPhone();
        URL url = null;
        try {
            // The endpoint is built from config.HOST directly, not from Get_host. If the URL is
            // malformed, url stays null and the outer catch ends the sync.
            url = new URL(config.HOST + "Sync/existencia");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }




        System.out.println(config.HOST);

        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("auth", "YOUR_AUTH_TOKEN");
                // Here id_agente carries config.AGENTE, and the date sent matches the date used
                // for the PEDIDOS check below.
                jsonObject.put("id_agente",config.AGENTE);
                jsonObject.put("fecha", DatosPhone.date());

                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                wr.writeBytes(jsonObject.toString());
                wr.flush();
                wr.close();

                if (conn.getResponseCode() == 200) {

                    is = (InputStream) conn.getContent();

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



                    JSONObject respuesta = new JSONObject(resultado);
                    // DETALLE is a string holding a JSON array, so it is parsed again. This
                    // happens before the order check, so a reply without DETALLE fails even on a
                    // day when the download would be refused.
                    JSONArray detalle_bk = new JSONArray(respuesta.getString("DETALLE"));

                    // The date is joined into the SQL text, so the query matches only rows whose
                    // fecha equals DatosPhone.date() exactly.
                    String sqlPedidos = "SELECT * FROM PEDIDOS WHERE fecha = '"+DatosPhone.date()+"'";
                    Cursor misPedidos = db.rawQuery(sqlPedidos,null);
                    Integer PedidosDia = 0;
                    PedidosDia = misPedidos.getCount();
                    misPedidos.close();



                    // Any order saved today blocks the download. For example, one row in PEDIDOS
                    // with today's date gives PedidosDia 1, and the refusal message is set
                    // instead.
                    if (PedidosDia == 0){

                        // Every product is zeroed first, so items absent from the server response
                        // end with existence 0; zeroing and loading are one transaction, so a
                        // failure part way leaves the stock as it was.
                        String UpdateProductos = "UPDATE PRODUCTOS SET existencia = 0";

                        db.beginTransaction();
                        try {
                            db.execSQL(UpdateProductos);
                            for (int i = 0; i < detalle_bk.length(); i++) {
                                JSONObject objetoJson2 = detalle_bk.getJSONObject(i);

                                Cursor h = db.rawQuery("SELECT * FROM PRODUCTOS WHERE codigo = ? ", new String[]{objetoJson2.getString("CODIGO")});
                                h.moveToFirst();

                                // Codes not already in PRODUCTOS are skipped. The download only
                                // updates existing products and never adds new ones.
                                if (h.getCount() > 0) {
                                    h.close();

                                    String sql = "UPDATE PRODUCTOS SET existencia = ? WHERE codigo = ?";
                                    // Through valorNumerico, an empty or "null" EXISTENCIA stores
                                    // SQL NULL rather than 0. Text that is not a number throws and
                                    // rolls back the whole load.
                                    db.execSQL(sql, new Object[]{valorNumerico(objetoJson2.getString("EXISTENCIA")), objetoJson2.getString("CODIGO")});

                                    System.out.println(sql);

                                } else {
                                    h.close();
                                }


                            }

                            // mensaje is set just before the commit, so "DESCARGA COMPLETA"
                            // appears only when every entry was processed.
                            mensaje = "DESCARGA COMPLETA";
                            db.setTransactionSuccessful();

                        } catch (Exception e) {

                        } finally {
                            db.endTransaction();
                        }

                    }else{

                        mensaje = "YA NO PUEDES DESCARGAR INVENTARIO YA QUE SE INICIO LA VENTA";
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
     * Same conversion as the other sync classes: null, "" or "null" to null, integers to Long,
     * decimals to Double.
     */
    private static Object valorNumerico(String valor) {
        // A blank or "null" value gives null. Otherwise Long is tried first, and then Double for
        // decimals such as "3.5".
        if (valor == null || valor.trim().isEmpty() || valor.trim().equalsIgnoreCase("null")) {
            return null;
        }
        try {
            return Long.valueOf(valor.trim());
        } catch (NumberFormatException e) {
            return Double.valueOf(valor);
        }
    }
    /**
     * This returns mensaje, which can be null; see the field.
     */
    public String toString(){
        return mensaje;
    }
}
