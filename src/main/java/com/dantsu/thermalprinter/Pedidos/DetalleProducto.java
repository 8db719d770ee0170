/*
 * Loads one line of a quotation from DETALLE_COTIZACION, chosen by order number, product code and
 * list type, and copies its columns into public fields. The constructor runs the query itself and
 * closes the cursor; when no row matches, every field except pedido stays null.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DetalleProducto {

    public Integer pedido;
    public Integer catidad;
    public String producto;
    public String codigo;
    public Double precio;
    public Double descuento1;
    public Double descuento2;
    public Double neto;
    public Double impuesto1;
    public Double impuesto2;
    public Double total;
    public Integer lista;


    public DetalleProducto(SQLiteDatabase db, Integer ped, String cod, Integer tipo)
    {
        pedido = ped;
        // The code is bound as a parameter, while the order and the type are joined in as numbers.
        String sql = "SELECT * FROM DETALLE_COTIZACION WHERE pedido = "+ped+" AND CODIGO = ? AND Lista = "+tipo+" " ;
        Cursor row = db.rawQuery(sql,new String[]{cod});

        if (row.moveToFirst())
        {
            // Quantity is read as a whole number here.
            catidad = row.getInt(3);
            producto = row.getString(4);
            codigo = row.getString(2);
            precio = row.getDouble(5);
            descuento1 = row.getDouble(6);
            descuento2 = row.getDouble(7);
            neto = row.getDouble(8);
            impuesto1 = row.getDouble(9);
            impuesto2 = row.getDouble(10);
            total = row.getDouble(11);
            lista = row.getInt(12);
        }

        row.close();
    }


}
