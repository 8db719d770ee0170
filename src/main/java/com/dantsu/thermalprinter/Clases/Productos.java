/*
 * Loads one PRODUCTOS row by code into public fields, reading the columns by position, so the
 * mapping depends on the table's column order. If no row matches or the query throws, every field
 * but CODIGO stays null. Pedidos reads the price, discounts, taxes and EXISTENCIA from it to price
 * order lines and to rewrite stock.
 */
package com.dantsu.thermalprinter.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Productos {

    public String CODIGO;
    public String PRODUCTO;
    public Integer MARCA;
    public Integer LINEA;
    public Double PRECIO;
    public Double DESCUENTO1;
    public Double DESCUENTO2;
    public Double IMPUESTO1;
    public Double IMPUESTO2;
    public Double EXISTENCIA;
    SQLiteDatabase db;

    public Productos(String codigo, SQLiteDatabase db) {

        this.CODIGO = codigo;
        this.db = db;

        try {

            String sqlProducto = "SELECT * FROM PRODUCTOS WHERE CODIGO = ?";
            Cursor producto = db.rawQuery(sqlProducto, new String[]{String.valueOf(this.CODIGO)});

            if (producto.moveToFirst()) {

                this.PRODUCTO = producto.getString(2);
                this.MARCA = producto.getInt(20);
                this.LINEA = producto.getInt(21);
                this.PRECIO = producto.getDouble(3);
                this.DESCUENTO1 = producto.getDouble(15);
                this.DESCUENTO2 = producto.getDouble(16);
                this.IMPUESTO1 = producto.getDouble(13);
                this.IMPUESTO2 = producto.getDouble(14);

                this.EXISTENCIA = producto.getDouble(18);
            }

            producto.close();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
