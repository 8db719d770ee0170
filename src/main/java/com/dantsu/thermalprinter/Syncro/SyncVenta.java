/*
 * Uploads the local orders and their line items to the server, and keeps the reply when the server
 * accepts it. It receives an already open database from the caller and does not close it. run()
 * reads PEDIDOS rows from a fixed cutoff date onward, loads each order through Pedidos and its
 * items through pedido.productos(), and builds one JSON body with auth, route and the order list.
 * It POSTs that body to the Get_host URL plus "Sync/sync_preventa". It stores the raw reply in
 * validacion only when the reply's request field equals 1.
 */
package com.dantsu.thermalprinter.Syncro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.Clases.Clientes;
import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.Get_host;
import com.dantsu.thermalprinter.Clases.Pedidos;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Normalizer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncVenta implements Runnable {


    /**
     * Starts as null and is set only from an accepted reply. A rejected reply or any exception
     * leaves it unchanged.
     */
    public String validacion;
    private Context context;
    private SQLiteDatabase db;
    private InputStream is;

    /**
     * The caller owns db. run() neither opens nor closes it, so it must stay open until the run
     * finishes.
     */
    public SyncVenta(SQLiteDatabase db, Context context) {
        this.db = db;
        this.context = context;
    }

    @Override
    public void run() {
        try {
                         Get_host get_host = new Get_host(context);

                        Config config = new Config(this.context);


                                // The endpoint comes from Get_host rather than Config.HOST. In
                                // this method, Config supplies only the agent value.
                                URL url = new URL(get_host.url() + "Sync/sync_preventa");

                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                 conn.setRequestMethod("POST");
                                 conn.setDoInput(true);
                                 conn.setDoOutput(true);


                                //Pedidos
                                JSONArray jsonPedidos = new JSONArray();
                                // The cutoff is compared as text, so it selects by date only when
                                // fecha uses the same year-month-day layout.
                                String SqlPedidos = "SELECT * FROM " + "PEDIDOS" + " WHERE fecha >= '2024-10-01' ";
                                Cursor pedidos = db.rawQuery(SqlPedidos, null);

                                if (pedidos.moveToFirst()) {
                                    do {
                                        // Column 1 of the PEDIDOS row is passed to Pedidos to load
                                        // the order. The folio, cliente and other fields below
                                        // come from that object.
                                        Pedidos pedido = new Pedidos(db, pedidos.getInt(1));
                                        // Double quotes become spaces and accents are stripped;
                                        // single quotes are removed when the name is put below.
                                        // For example, "José's" is sent as "Joses".
                                        String cliente = removeAccents(pedido.cliente.replace("\"", " "));
                                        Clientes clientes = new Clientes(pedido.codigo, db);

                                        JSONObject jsonPedido = new JSONObject();
                                        jsonPedido.put("folio", pedido.pedido);
                                        jsonPedido.put("codigo", pedido.codigo);
                                        jsonPedido.put("cliente", cliente.replace("'", ""));
                                        jsonPedido.put("fecha", pedido.fecha);
                                        // The "hora" key is filled from pedido.forma.
                                        jsonPedido.put("hora", pedido.forma);
                                        jsonPedido.put("agente", config.AGENTE);
                                        jsonPedido.put("rfc", pedido.rfc);
                                        jsonPedido.put("latitud", pedido.latitud);
                                        jsonPedido.put("longitud", pedido.longitud);


                                        //Detalle
                                        JSONArray detallePediodo = new JSONArray();
                                        // Each item row supplies the product code from column 2
                                        // and the quantity from column 3, read as a double.
                                        Cursor c = pedido.productos();
                                        JSONObject cadena;
                                        if (c.moveToFirst()) {
                                            do {


                                                // Builds the JSON from text, with the product code
                                                // quoted so it stays the same string; any exception
                                                // aborts the whole upload.
                                                cadena = new JSONObject("{codigo:"+JSONObject.quote(c.getString(2))+",cantidad:"+c.getDouble(3)+"}");

                                                //SETEAMOS LAS PARTIDAS
                                                detallePediodo.put(cadena);


                                            } while (c.moveToNext());
                                        }
                                        // The item cursor is closed before the loop moves to the
                                        // next order.
                                        c.close();
                                        jsonPedido.put("detalle", detallePediodo);

                                        //SETEMAOS LOS PEDIDOS
                                        jsonPedidos.put(jsonPedido);


                                    } while (pedidos.moveToNext());
                                }
                                // Reached only when every order was serialized; an exception
                                // inside the loop jumps to the catch and nothing is sent.
                                pedidos.close();

                                //EMBALAMOS EL JSON
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("auth","AUTH_TOKEN_PLACEHOLDER");
                                jsonObject.put("ruta",config.AGENTE);
                                // With no matching orders, the body still goes out, carrying an
                                // empty "pedidos" array.
                                jsonObject.put("pedidos",jsonPedidos);

                                //ENVIAMOS LOS DATOS AL SERVER::

                                System.out.println(jsonObject);

                                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                                // writeBytes() sends only the low 8 bits of each character, so any
                                // character outside that range is altered in transit.
                                // removeAccents() above reduces accented letters in the client
                                // name to plain ones.
                                wr.writeBytes(jsonObject.toString());
                                wr.flush();
                                wr.close();


                                // A status other than 200 only prints the code, and validacion
                                // keeps its previous value.
                                final int responseCode = conn.getResponseCode();

                                if(responseCode == HttpURLConnection.HTTP_OK)
                                {
                                    is = (InputStream)conn.getContent();
                                    BufferedReader buferlector = new BufferedReader(new InputStreamReader(is));
                                    StringBuilder sb = new StringBuilder();
                                    String linea = null;
                                    while((linea = buferlector.readLine()) != null)
                                    {
                                        sb.append(linea);
                                    }
                                    is.close();

                                    String resultado = sb.toString();
                                    System.out.println(resultado);

                                    JSONObject obj = new JSONObject(resultado);
                                    // getInt() throws when "request" is missing or not numeric.
                                    // The catch then handles it, and validacion stays unchanged.
                                    if (obj.getInt("request") == 1)
                                    {
                                            validacion = resultado;
                                        System.out.println(validacion);
                                    }
                                    else
                                    {
                                        // Prints the previous value, which is still null if no
                                        // earlier run was accepted.
                                        System.out.println(validacion);
                                    }

                                }
                                else
                                {
                                    System.out.println(conn.getResponseCode());
                                }



            }
            catch (Exception e)
            {
                // Every failure ends here, from network and SQL errors to JSON errors. Only the
                // message is printed.
                System.out.println("Error::::"+e.getMessage());
                String error = e.getMessage();
                e.getCause();
            }

    }

    //REMOVE STRING SPECIAL
    public static String removeAccents(String input)
    {
        // NFD splits each accented letter into its base letter plus combining marks, and the
        // pattern deletes the marks, so "Peña" becomes "Pena".
        String normalized = Normalizer.normalize(input, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(normalized).replaceAll("");
    }

    public static String removeCar(String input,String character,String option)
    {
        // Replaces every literal occurrence of character with option; no regular expression is
        // involved.
        return input.replace(character, option);
    }


}
