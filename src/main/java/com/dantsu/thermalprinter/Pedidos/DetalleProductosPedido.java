/*
 * Loads one line of an order from DETALLE_PEDIDO, chosen by order number, product code and list
 * type, and copies its columns into public fields. CompletarPedido builds one for each row it
 * lists. When no row matches, every field except pedido stays null.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DetalleProductosPedido {

    public Integer pedido;
    public Double catidad;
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


    public DetalleProductosPedido(SQLiteDatabase db, Integer ped, String cod, Integer tipo)
    {
        pedido = ped;
        // Only the first match is read, even when the order holds several rows with the same code
        // and type.
        String sql = "SELECT * FROM DETALLE_PEDIDO WHERE pedido = "+ped+" AND CODIGO = ? AND Lista = "+tipo+"" ;
        Cursor row = db.rawQuery(sql,new String[]{cod});

        if (row.moveToFirst())
        {
            // Quantity is read as a double, so an amount such as 2.5 keeps its fraction.
            catidad = row.getDouble(3);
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
