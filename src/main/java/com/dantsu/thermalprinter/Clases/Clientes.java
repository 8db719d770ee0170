/*
 * Loads one customer row from CLIENTES by its codigo into public fields, reading columns by
 * position. toString returns the name, so the object prints as the customer.
 */
package com.dantsu.thermalprinter.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Clientes {

    public String CODIGO;
    public String NOMBRE;
    public String RFC;
    public Integer ID_AGENTE;
    public Integer dias;
    public Double credito;
    public Double latitud;
    public Double longitud;

    SQLiteDatabase db;

    public Clientes(String codigo,SQLiteDatabase db ) {
        this.CODIGO = codigo;
        this.db = db;
        String sqlCliente = "SELECT * FROM CLIENTES WHERE CODIGO = ?";
        Cursor cliente = db.rawQuery(sqlCliente, new String[]{String.valueOf(this.CODIGO)});
        // When no customer matches, every field except CODIGO stays null, and toString then
        // returns null.
        if(cliente.moveToFirst()) {

            this.NOMBRE = cliente.getString(2);
            this.RFC = cliente.getString(3);
            this.ID_AGENTE = cliente.getInt(6);
            this.dias = cliente.getInt(11);
            this.credito = cliente.getDouble(12);
            this.latitud = cliente.getDouble(13);
            this.longitud = cliente.getDouble(14);

        }
        cliente.close();
    }

    @Override
    public String toString() {
        return NOMBRE;
    }
}
