/*
 * Checks a user name and password against the server and, on success, writes the returned account
 * details into the CONFIG row with ID 1. The caller passes in an open database and owns it; run()
 * never closes it. The outcome is left in the public status field, which toString() also returns.
 * Status stays "" if the reply is not 200 or an exception occurs. It becomes a success or
 * rejection message only after a 200 reply has been parsed.
 */
package com.dantsu.thermalprinter.Syncro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.Clases.Get_host;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Clase SyncCuenta.java
 * Descripcion: la clase SyncCuenta valida el usuario y la contraseña con el
 * servidor y guarda los datos de la cuenta en la tabla CONFIG
 */

public class SyncCuenta implements Runnable {
    private InputStream is;
    private Context context;
    private SQLiteDatabase db;
    private  String usuario;
    private  String password;
    public String status;

    /**
     * status starts as "" so a caller reading it after run() can tell "no answer" apart from the
     * two messages that run() sets.
     */
    public SyncCuenta(Context context,SQLiteDatabase db,String usuario,String password) {
        this.context=context;
        this.db=db;
        this.usuario=usuario;
        this.password=password;
        this.status="";
    }

    @Override
    public void run() {

        try {
            Get_host host = new Get_host(context);
            URL url = new URL(host.url() + "Sync/sync_pass");
            System.out.println(host.url() + "sync/sync_pass");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth", "YOUR_AUTH_TOKEN");
            jsonObject.put("user", usuario);
            jsonObject.put("pass", password);

            // The body must be written and closed before getResponseCode(), because that call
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

                // A REQUEST value of 1 means the credentials were accepted. Any other number takes
                // the rejection branch. A missing key throws, and the catch leaves status at "".
                if(respuesta.getInt("REQUEST")==1){

                    // DETALLE arrives as a string holding a JSON object, so it is parsed a second
                    // time.
                    JSONObject detalle = new JSONObject(respuesta.getString("DETALLE"));

                    String UPDATE = "UPDATE CONFIG SET MACADRESS = ?" +
                            ",AGENTE = ?" +
                            ", EMPRESA = ?" +
                            ",USUARIO=? " +
                            " WHERE ID = 1 ";

                    // The values follow the four placeholders in order. EMPRESA stores the whole
                    // DETALLE object as JSON text, not a single field from it. A missing
                    // MACADRESS, AGENTE or USUARIO key throws before the UPDATE runs.
                    db.execSQL(UPDATE, new Object[]{
                            detalle.getString("MACADRESS"),
                            detalle.getString("AGENTE"),
                            detalle.toString(),
                            detalle.getString("USUARIO")});
                    System.out.println("::::: UPDATE -> ::::: "+UPDATE);

                    // status is set only after the UPDATE succeeds, so a success message means
                    // CONFIG was written.
                    this.status="REGISTRADO CORRECTAMENTE: USUARIO "+detalle.getString("USUARIO");


                }else{
                    System.out.println("::::: USUARIO NO VALIDO -> ::::: ");
                    this.status="USUARIO NO VALIO, POR FAVOR INGRESE LA INFORMACION COMPLETA";
                }

            } else {
                // A non-200 reply only prints the code; status remains "".
                System.out.println(conn.getResponseCode());
            }
        } catch (Exception ex) {
            System.out.println("Errororororororororororro conection");
            ex.getMessage();
            ex.getCause();
        }

    }
    /**
     * This returns status so a caller can read the outcome after the thread has finished.
     */
    public String toString(){
        return status;
    }
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
