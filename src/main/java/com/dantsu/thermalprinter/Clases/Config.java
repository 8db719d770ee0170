/*
 * Reads the CONFIG row with ID 1 into public fields. The constructor opens its own database helper
 * and closes the database before it returns, so the object keeps only copied values and no open
 * connection. unserialize treats the EMPRESA text as a JSON object and pulls four company fields
 * into a map.
 */
package com.dantsu.thermalprinter.Clases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Config {

    public String HOST;
    public String MACADRESS;
    public String USUARIO;
    public Integer ID_USUARIO;
    public String CORREO;
    public String TELEFONO;
    public String AGENTE;
    public String EMPRESA;

    SQLiteDatabase db;

    public Config(Context context) {

        BaseDatos databd = new BaseDatos(context, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();


        // Errors from the query are swallowed and leave the fields null; the database is still
        // closed after the try block.
        try {
            Cursor h = db.rawQuery("SELECT * FROM CONFIG WHERE ID = 1 ", null);
            // If the row is missing, all fields stay null.
            if (h.moveToFirst()) {
                HOST = h.getString(1);
                MACADRESS = h.getString(3);
                USUARIO = h.getString(4);
                ID_USUARIO = h.getInt(5);
                CORREO = h.getString(6);
                TELEFONO = h.getString(7);
                AGENTE = h.getString(8);
                EMPRESA = h.getString(2);
            }
            h.close();

        }catch (Exception e) {
            e.getMessage();
        }
        db.close();
    }

    public boolean setConfig(JSONObject jsonObject){

        Boolean result = false;

        try{

            result = true;

        }catch (Exception e) {
            System.out.println("ERRORRR::::::::::::::::::::::::::::::");
            e.getMessage();
        }

        return result;
    }

    /**
     * getString throws on the first missing key, so keys read before it stay in the map and later
     * ones are absent. An EMPRESA that is null or not JSON, such as the seeded placeholder, yields
     * an empty map.
     */
    public Map unserialize(){

        Map<String, String> datos = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(EMPRESA);
            datos.put("EMPRESA", jsonObject.getString("EMPRESA"));
            datos.put("SLOGAN", jsonObject.getString("SLOGAN"));
            datos.put("DIRECCION", jsonObject.getString("DIRECCION"));
            datos.put("COMPLEMENTO", jsonObject.getString("COMPLEMENTO"));
        } catch (Exception e) {}

        return datos;
    }

}
