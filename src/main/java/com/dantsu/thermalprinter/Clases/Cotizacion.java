/*
 * Manages a working quote held in DETALLE_COTIZACION: lines are added, repriced or removed, and
 * column sums give the totals. The convertir methods write a PEDIDOS header; convertirEspecial
 * also copies every line into DETALLE_PEDIDO and then empties the quote. All methods share the
 * SQLiteDatabase passed to the constructor, which the caller opens and closes. The total and line
 * queries have no WHERE clause, so the table is treated as one quote at a time, and add_productos
 * stores pedido 1 on every line. Order numbers come from the highest pedido in PEDIDOS plus one.
 */
package com.dantsu.thermalprinter.Clases;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Cotizacion {

    SQLiteDatabase db;

    public String codigo;
    public String cliente;

    public Cotizacion(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Sums neto over every quote line. SQL SUM over no rows gives NULL, which getDouble reads as
     * 0.0, so an empty quote totals 0.
     */
    public Double neto(){

        Double importe = 0.0;
        String sql = "SELECT SUM(neto) FROM DETALLE_COTIZACION ";
        Cursor row = db.rawQuery(sql, null);
        if(row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    /**
     * Works like neto but sums impuesto1, the first tax amount that add_productos and
     * update_producto compute from the subtotal.
     */
    public Double iva(){

        Double importe = 0.0;

        String sql = "SELECT SUM(impuesto1) FROM DETALLE_COTIZACION ";
        Cursor row = db.rawQuery(sql, null);

        if(row.moveToFirst()) {
            importe = row.getDouble(0);
        }

        row.close();

        return importe;
    }

    public Double ieps(){

        Double importe = 0.0;

        String sql = "SELECT SUM(impuesto2) FROM DETALLE_COTIZACION ";
        Cursor row = db.rawQuery(sql, null);

        if(row.moveToFirst()) {
            importe = row.getDouble(0);
        }

        row.close();

        return importe;
    }

    /**
     * Sums only descuento1, the money amount of the percentage discount; descuento2 is left out of
     * this total.
     */
    public Double descuento(){

        Double importe = 0.0;

        String sql = "SELECT SUM(descuento1) FROM DETALLE_COTIZACION ";
        Cursor row = db.rawQuery(sql, null);

        if(row.moveToFirst()) {
            importe = row.getDouble(0);
        }

        row.close();

        return importe;
    }

    /**
     * Sums total, which for each line is the amount after the discount plus both taxes, giving the
     * grand total of the quote.
     */
    public Double total(){

        Double importe = 0.0;

        String sql = "SELECT SUM(total) FROM DETALLE_COTIZACION ";
        Cursor row = db.rawQuery(sql, null);

        if(row.moveToFirst()) {
            importe = row.getDouble(0);
        }

        row.close();

        return importe;
    }

    /**
     * Returns null if the query throws, so callers must check for null before reading.
     */
    public Cursor productos(){

        Cursor row = null;

        try {

            String sql = "SELECT * FROM DETALLE_COTIZACION ";
            row = db.rawQuery(sql, null);

        }catch (Exception e){}

        // The caller reads and closes the cursor
        return row;
    }

    /**
     * A product already in the quote is not added again, and false is returned; a quantity change
     * goes through update_producto instead. Otherwise the line is priced from Productos. For
     * example, PRECIO 10, quantity 3, DESCUENTO1 5 and IMPUESTO1 16 give NETO 30, a discount of
     * 1.5, a SUBTOTAL of 28.5, IMPUESTO1 of 4.56 and a TOTAL of 33.06 plus any IMPUESTO2.
     * DESCUENTO2 is copied from the product unchanged and is not subtracted.
     */
    public boolean add_productos(String codigoProducto,Integer cantidadProducto,Integer lista)
    {
        Integer pedido = 1;


        if(!enCotizacion(codigoProducto)){

            Productos producto = new Productos(codigoProducto,db);

            Double NETO = producto.PRECIO * cantidadProducto;
            Double DESCUENTO1 = (NETO * producto.DESCUENTO1)/100;
            Double DESCUENTO2 = producto.DESCUENTO2;
            Double SUBTOTAL = NETO-DESCUENTO1;
            Double IMPUESTO1 = SUBTOTAL * (producto.IMPUESTO1/100);
            Double IMPUESTO2 = SUBTOTAL * (producto.IMPUESTO2/100);
            Double TOTAL = (NETO-DESCUENTO1)+IMPUESTO1+IMPUESTO2;

            // Numbers are concatenated into the SQL text, while the codigo and the product name
            // are bound as arguments. The thirteen values follow the DETALLE_COTIZACION column
            // order, with _id taken from Set_id_detalle.
            String sql = "INSERT INTO DETALLE_COTIZACION VALUES (" +
                    ""+Set_id_detalle()+"," +
                    ""+pedido+"," +
                    "?," +
                    ""+cantidadProducto+"," +
                    "?," +
                    ""+producto.PRECIO+"," +
                    ""+DESCUENTO1+"," +
                    ""+DESCUENTO2+"," +
                    ""+NETO+"," +
                    ""+IMPUESTO1+"," +
                    ""+IMPUESTO2+"," +
                    ""+TOTAL+"," +
                    ""+lista+")";

            System.out.println(sql);
            try {
                db.execSQL(sql, new Object[]{codigoProducto, producto.PRODUCTO});
            }catch (Exception e){
                System.out.println("ERROR"+e.getMessage());
            }

            // true means only that the code was not already in the quote; an insert error is
            // printed, not reported to the caller.
            return true;
        }else {

            return false;
        }
    }

    /**
     * Recomputes a line from the product's current price, using a discount percent given by the
     * caller. For example, quantity 4 at PRECIO 25 with descuento 10 gives NETO 100, a discount of
     * 10 and a SUBTOTAL of 90, and both taxes are taken on 90. Here descuento1 stores the amount
     * and descuento2 stores the percent itself. Every line with this codigo is updated, and true
     * is returned even when no line matches.
     */
    public boolean update_producto(String codigoProducto,Integer cantidad,Float descuento)
    {

        Productos producto = new Productos(codigoProducto,db);

        Double NETO = producto.PRECIO * cantidad;
        Double DESCUENTO = (NETO*descuento)/100;
        Float DESCUENTO2 = descuento;
        Double SUBTOTAL = NETO-DESCUENTO;
        Double IMPUESTO1 = SUBTOTAL * (producto.IMPUESTO1/100);
        Double IMPUESTO2 = SUBTOTAL * (producto.IMPUESTO2/100);
        Double TOTAL = SUBTOTAL+IMPUESTO1+IMPUESTO2;

        String sql = "UPDATE DETALLE_COTIZACION" +
                " SET cantidad = " + cantidad + ", " +
                "neto = " + NETO + "," +
                "descuento1 = " + DESCUENTO + "," +
                "descuento2 = " + DESCUENTO2 + "," +
                "IMPUESTO1 = " + IMPUESTO1 + "," +
                "IMPUESTO2 = " + IMPUESTO2 + ", " +
                "TOTAL = " + TOTAL + " " +
                " WHERE codigo = ?";

        System.out.println(sql);
        try {
            db.execSQL(sql, new Object[]{codigoProducto});
        }catch (Exception e){
            System.out.println("ERROR"+e.getMessage());
        }

        return true;



    }

    /**
     * Writes only a PEDIDOS header and leaves the quote lines in place. The given nombre and
     * telefono go into the cliente and rfc columns, the agent comes from the CLIENTES row, and
     * forma receives DatosPhone.datetime(). status, latitud and longitud are not set, so they stay
     * NULL.
     */
    public void convertir(String codigoCliente,String nombre,String telefono){

        Clientes clientes = new Clientes(codigoCliente,db);
        Integer pedido = ultimo_pedido();

        //TABLA PEDIDOS
        ContentValues nuevoRegistro = new ContentValues();

        nuevoRegistro.put("pedido", pedido);
        nuevoRegistro.put("codigo", codigoCliente);
        nuevoRegistro.put("cliente", nombre);
        nuevoRegistro.put("rfc", telefono);
        nuevoRegistro.put("agente", clientes.ID_AGENTE);
        nuevoRegistro.put("fecha", DatosPhone.date());
        nuevoRegistro.put("oferta", 1);
        nuevoRegistro.put("forma",  DatosPhone.datetime());
        nuevoRegistro.put("metodo", "");
        nuevoRegistro.put("uso", "");
        nuevoRegistro.put("impresion", "0");
        nuevoRegistro.put("pedidoweb", "0");

        db.insert("PEDIDOS", null, nuevoRegistro);
    }

    /**
     * Like convertir, but name and rfc come from the CLIENTES row, status and the comment (stored
     * in metodo) are set, and latitud and longitud are stored as "0". DETALLE_COTIZACION is again
     * left as it is.
     */
    public void convertirVenta(String codigoCliente,String comentario,Integer status) {

        Clientes clientes = new Clientes(codigoCliente,db);
        Integer pedido = ultimo_pedido();

        //TABLA PEDIDOS
        ContentValues nuevoRegistro = new ContentValues();

        nuevoRegistro.put("pedido", pedido);
        nuevoRegistro.put("codigo", codigoCliente);
        nuevoRegistro.put("status", status);
        nuevoRegistro.put("cliente", clientes.NOMBRE);
        nuevoRegistro.put("rfc", clientes.RFC);
        nuevoRegistro.put("agente", clientes.ID_AGENTE);
        nuevoRegistro.put("fecha", DatosPhone.date());
        nuevoRegistro.put("oferta", 1);
        nuevoRegistro.put("forma",  DatosPhone.datetime());
        nuevoRegistro.put("metodo", comentario);
        nuevoRegistro.put("uso", "");
        nuevoRegistro.put("impresion", "0");
        nuevoRegistro.put("pedidoweb", "0");
        nuevoRegistro.put("latitud", "0");
        nuevoRegistro.put("longitud", "0");
        db.insert("PEDIDOS", null, nuevoRegistro);
    }

    /**
     * Uses the fixed customer code "1" and stores the forma argument. It then copies every quote
     * line into DETALLE_PEDIDO under the same pedido number, empties the quote and returns that
     * number. The number is computed once before the header insert, so the header and its lines
     * share it.
     */
    public int convertirEspecial(Integer forma){

        Clientes clientes = new Clientes("1",db);
        Integer pedido = ultimo_pedido();

        //TABLA PEDIDOS
        ContentValues nuevoRegistro = new ContentValues();

        nuevoRegistro.put("pedido", pedido);
        nuevoRegistro.put("codigo", "1");
        nuevoRegistro.put("cliente", clientes.NOMBRE);
        nuevoRegistro.put("rfc", clientes.RFC);
        nuevoRegistro.put("agente", clientes.ID_AGENTE);
        nuevoRegistro.put("fecha", DatosPhone.date());
        nuevoRegistro.put("oferta", 1);
        nuevoRegistro.put("forma", forma);
        nuevoRegistro.put("metodo", "");
        nuevoRegistro.put("uso", "");
        nuevoRegistro.put("impresion", "0");
        nuevoRegistro.put("pedidoweb", "0");

        db.insert("PEDIDOS", null, nuevoRegistro);


        //TABLA DETALLE_PEDIDO
        ContentValues nuevoRegistroDetalle = new ContentValues();
        // One ContentValues is reused, but all twelve keys are overwritten on every row, so no
        // value carries over from one line to the next.
        String DetalleCotizacion = "SELECT * FROM DETALLE_COTIZACION";

        Cursor detalle = db.rawQuery(DetalleCotizacion, null);
        if(detalle.moveToFirst()) {
            do {

                nuevoRegistroDetalle.put("pedido", pedido);
                nuevoRegistroDetalle.put("codigo", detalle.getString(2));
                // Read with getInt because the quote column is INTEGER; DETALLE_PEDIDO declares
                // cantidad as REAL.
                nuevoRegistroDetalle.put("cantidad", detalle.getInt(3));
                nuevoRegistroDetalle.put("producto", detalle.getString(4));
                nuevoRegistroDetalle.put("precio", detalle.getDouble(5));
                nuevoRegistroDetalle.put("descuento1", detalle.getDouble(6));
                nuevoRegistroDetalle.put("descuento2", detalle.getDouble(7));
                nuevoRegistroDetalle.put("neto", detalle.getDouble(8));
                nuevoRegistroDetalle.put("impuesto1", detalle.getDouble(9));
                nuevoRegistroDetalle.put("impuesto2", detalle.getDouble(10));
                nuevoRegistroDetalle.put("total", detalle.getDouble(11));
                nuevoRegistroDetalle.put("lista", detalle.getInt(12));

                db.insert("DETALLE_PEDIDO", null, nuevoRegistroDetalle);

            } while(detalle.moveToNext());
        }
        detalle.close();

        // Runs only after the cursor has been read to the end and closed, so every line has been
        // copied before the quote is deleted.
        vaciar_cotizacion();

        return pedido;
    }

    /**
     * Removes every line with this codigo. A code that is not in the quote deletes nothing, and
     * errors are only printed.
     */
    public void delete_producto(String codigoProducto){

        String sql = "DELETE FROM DETALLE_COTIZACION WHERE codigo = ?";
        System.out.println(sql);
        try {
            db.execSQL(sql, new Object[]{codigoProducto});
        }catch (Exception e){
            System.out.println("ERROR"+e.getMessage());
        }
    }

    public void vaciar_cotizacion(){
        String sql = "DELETE FROM DETALLE_COTIZACION";
        try {
            db.execSQL(sql);
        }catch (Exception e){
            System.out.println("ERROR"+e.getMessage());
        }
    }

    /**
     * Next id is the highest _id plus 1; on an empty table 1 is returned.
     */
    private Integer Set_id_detalle(){
        Integer registro = 1;

        try {
            // Ordering by _id DESC picks the highest id: ids 1, 2 and 5 give 6, and freed ids
            // below the maximum are not reused.
            Cursor h = db.rawQuery("SELECT * FROM DETALLE_COTIZACION ORDER BY _id DESC LIMIT 1 ", null);
            if (h.moveToFirst()) {
                registro = h.getInt(0);
                registro++;
            }
            h.close();

        }catch (Exception e) {
            e.getMessage();
        }

        return registro;

    }

    /**
     * Next order number is max pedido plus 1, or 1 when PEDIDOS is empty.
     */
    private Integer ultimo_pedido(){

        Integer pedido = 1;

        try {
            // SQLite column names are case-insensitive, so PEDIDO orders by the pedido column;
            // existing orders 3 and 7 give 8.
            Cursor h = db.rawQuery("SELECT pedido FROM PEDIDOS ORDER BY PEDIDO DESC LIMIT 1 ", null);
            if (h.moveToFirst()) {
                pedido = h.getInt(0);
                pedido++;
            }
            h.close();

        }catch (Exception e) {
            e.getMessage();
        }

        return pedido;

    }

    /**
     * True when any quote line has this codigo. On a query error the result is false, so
     * add_productos goes on to insert.
     */
    private boolean enCotizacion(String CodigoProducto){

        boolean resultado = false;

        try {
            Cursor h = db.rawQuery("SELECT * FROM DETALLE_COTIZACION WHERE codigo = ?", new String[]{String.valueOf(CodigoProducto)});

            h.moveToFirst();

            if(h.getCount() > 0){
                h.close();
                return true;
            }else {

                h.close();
            }

        }catch (Exception e) {
            System.out.println("ERROR"+e.getMessage());
        }

        return resultado;
    }


}
