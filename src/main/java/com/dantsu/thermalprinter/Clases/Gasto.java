/*
 * Loads one GASTOS row by its _id into public fields, reading columns by position. If no row
 * matches, tipo, producto, importe and fecha stay null, while id keeps the value passed in.
 */
package com.dantsu.thermalprinter.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Gasto {

    private SQLiteDatabase db;

    public Integer id;
    public Integer tipo;
    public String producto;
    public Double importe;
    public String fecha;


    public Gasto(SQLiteDatabase db, Integer id) {

        this.id = id;
        this.db = db;

        String sqlPedido = "SELECT * FROM GASTOS WHERE _id = "+id;

        Cursor row = db.rawQuery(sqlPedido, null);
        if(row.moveToFirst()) {

           this.tipo = row.getInt(1);
           this.producto = row.getString(2);
           this.importe = row.getDouble(3);
           this.fecha = row.getString(4);
        }
        row.close();

    }
}
