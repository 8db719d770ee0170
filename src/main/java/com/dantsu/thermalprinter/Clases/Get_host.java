/*
 * Opens the app database in the constructor and keeps it on the instance. url returns the HOST
 * column (index 1) of the CONFIG row with ID 1.
 */
package com.dantsu.thermalprinter.Clases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;

public class Get_host {
    String nameWifi = "";
    Context context;
    SQLiteDatabase db;

    public Get_host(Context context) {
        this.context = context;

        // The handle stays open for the life of the object, so each url call reuses it rather than
        // reopening the helper.
        BaseDatos databd = new BaseDatos(context, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();
    }

    public String url(){

        String url = "";

        try {

            // On a missing row or error an empty string is returned, so callers must handle "".
            Cursor h = db.rawQuery("SELECT * FROM CONFIG WHERE ID = 1 ", null);
            if (h.moveToFirst()) url = h.getString(1);


            h.close();

        }catch (Exception e) {
            e.getMessage();
        }

        return url;

    }

}
