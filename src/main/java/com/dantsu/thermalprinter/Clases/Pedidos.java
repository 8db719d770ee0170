/*
 * Wraps one order row of the PEDIDOS table and its lines in DETALLE_PEDIDO, using the database
 * handle given at construction. The constructor copies the order's columns into public fields
 * once. The total methods and status getters query again on each call, so they see later writes;
 * the fields do not, except impresion. Line edits (add_productos, update_producto, deleteRow) keep
 * PRODUCTOS.existencia in step: they load a Productos for the code and write its new stock after
 * the line changes, while add_dev inserts a negated line and leaves stock alone.
 */
package com.dantsu.thermalprinter.Clases;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Pedidos {

    public Integer pedido;
    /**
     * Handle for all queries; this class never opens or closes it.
     */
    SQLiteDatabase db;
    public Integer status;
    public Integer oferta;
    public Integer agente;
    public String codigo;
    public String cliente;
    public String rfc;
    public String fecha;
    public String forma;
    public String metodo;
    public String uso;
    public Integer impresion;
    public Integer folioweb;
    public Double latitud;
    public Double longitud;


    public Pedidos(SQLiteDatabase db,Integer pedido) {

        this.pedido=pedido;
        this.db = db;

        String sqlPedido = "SELECT * FROM PEDIDOS WHERE pedido = "+pedido;
        Cursor row = db.rawQuery(sqlPedido, null);

        // Columns are read by position, so this mapping depends on the PEDIDOS column order;
        // columns 0 and 1 are not read. If no row matches, the loaded fields stay null.
        if (row.moveToFirst()) {
            status = row.getInt(3);
            oferta = row.getInt(8);
            agente = row.getInt(6);
            codigo = row.getString(2);
            cliente = row.getString(4);
            rfc = row.getString(5);
            fecha = row.getString(7);
            forma = row.getString(9);
            metodo = row.getString(10);
            uso = row.getString(11);
            impresion=row.getInt(12);
            folioweb = row.getInt(13);
            latitud = row.getDouble(14);
            longitud = row.getDouble(15);

        }
        row.close();
    }

    public boolean updateCliente(String mycliente) {

        Boolean result = false;
        // Only the stored cliente column changes; the cliente field keeps the value read by the
        // constructor. Any exception is caught and reported as false.
        String UPDATE = "UPDATE PEDIDOS SET cliente = ? WHERE pedido = "+this.pedido+" ";
        try {
            this.db.execSQL(UPDATE, new Object[]{String.valueOf(mycliente)});
            result = true;
        }catch (Exception e) {
            e.getMessage();
        }
        return result;
    }

    public Double neto() {

        Double importe = 0.0;

        // An aggregate query always yields one row, so moveToFirst succeeds even when the order
        // has no lines, and the sum is then SQL NULL. The five sum methods below follow the same
        // pattern on other columns.
        String sql = "SELECT SUM(neto) FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        Cursor row = this.db.rawQuery(sql, null);

        if (row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    public Double iva() {

        Double importe = 0.0;

        String sql = "SELECT SUM(impuesto1) FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        Cursor row = this.db.rawQuery(sql, null);

        if (row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    public Double ieps() {

        Double importe = 0.0;

        String sql = "SELECT SUM(impuesto2) FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        Cursor row = this.db.rawQuery(sql, null);

        if (row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    public Double descuento1() {

        Double importe = 0.0;

        String sql = "SELECT SUM(descuento1) FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        Cursor row = this.db.rawQuery(sql, null);

        if (row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    public Double descuento2() {

        Double importe = 0.0;

        String sql = "SELECT SUM(descuento2) FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        Cursor row = this.db.rawQuery(sql, null);

        if (row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    public Double total() {

        Double importe = 0.0;

        // Sums the stored line totals; lines from add_dev hold negative totals and lower this sum.
        String sql = "SELECT SUM(total) FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        Cursor row = this.db.rawQuery(sql, null);

        if (row.moveToFirst()) {
            importe = row.getDouble(0);
        }
        row.close();

        return importe;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor productos() {
        String sql = "SELECT * FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido;
        return this.db.rawQuery(sql, null);
    }

    public double getSaldo() {

        return 0.00;
    }

    public void setSyncPedido(Integer pedido, Integer pedidoweb) {

        // Uses the pedido argument, not this.pedido, so it can mark any order. It writes status 2
        // and pedidoweb but does not refresh this object's status field; getStatus rereads the
        // row.
        String UPDATE = "UPDATE PEDIDOS SET pedidoweb = "+pedidoweb+",status = 2 WHERE pedido = "+pedido+" ";
        this.db.execSQL(UPDATE);
    }

    public void setMetodo(Integer i) {

        String mimetodo = "";
        // Index 0 writes '-', and 1 and 2 write fixed codes; any other index falls through and
        // writes an empty string.
        switch (i) {
            case 0:
                mimetodo = "-";
                break;
            case 1:
                mimetodo = "PUE";
                break;
            case 2:
                mimetodo = "PPD";
                break;
        }

        String UPDATE = "UPDATE PEDIDOS SET metodo = '"+mimetodo+"' WHERE pedido = "+this.pedido+" ";
        this.db.execSQL(UPDATE);

    }

    public void setForma(Integer i) {

        String miForma = "";

        // Same scheme as setMetodo for indexes 0 to 6; from index 5 on, the code written is not
        // the index itself (5 gives 28, 6 gives 99).
        switch (i) {
            case 0:
                miForma = "-";
                break;
            case 1:
                miForma = "01";
                break;
            case 2:
                miForma = "02";
                break;
            case 3:
                miForma = "03";
                break;
            case 4:
                miForma = "04";
                break;
            case 5:
                miForma = "28";
                break;
            case 6:
                miForma = "99";
                break;
        }

        String UPDATE = "UPDATE PEDIDOS SET forma = '"+miForma+"' WHERE pedido = "+this.pedido+" ";
        this.db.execSQL(UPDATE);
    }

    public void setUso(Integer i) {
        String miUso = "";

        // Indexes 0 to 3, with the same fallback to an empty string as setMetodo.
        switch (i) {
            case 0:
                miUso = "-";
                break;
            case 1:
                miUso = "G01";
                break;
            case 2:
                miUso = "G03";
                break;
            case 3:
                miUso = "P01";
                break;
        }

        String UPDATE = "UPDATE PEDIDOS SET uso = '"+miUso+"' WHERE pedido = "+this.pedido+" ";
        this.db.execSQL(UPDATE);
    }

    public void deleteRow(String codigo) {

        String sqlProductos = "SELECT * FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido+" AND codigo = ? ";
        Cursor productoActual = this.db.rawQuery(sqlProductos, new String[]{String.valueOf(codigo)});

        Double exActual = 0.00;

        // Column 3 is the line's quantity, and it must be read before the DELETE because that
        // amount goes back to stock. Example: stock 5 and a line of 2 leave stock 7. With no
        // matching line, 0 is added and the stock is rewritten unchanged.
        if (productoActual.moveToFirst()) {
            exActual = productoActual.getDouble(3);
        }
        productoActual.close();
        Productos producto = new Productos(codigo,this.db);

        String DELETE = "DELETE FROM DETALLE_PEDIDO WHERE codigo = ? AND pedido = "+this.pedido+" ";
        this.db.execSQL(DELETE, new Object[]{String.valueOf(codigo)});
        Double exite = producto.EXISTENCIA+exActual;
        String sqlUpdateExi = "UPDATE PRODUCTOS SET existencia = "+exite+" WHERE codigo = ?";
        this.db.execSQL(sqlUpdateExi, new Object[]{String.valueOf(producto.CODIGO)});


    }

    public void setImpresion() {

        // Field and row are incremented together, so repeated calls count up from the value loaded
        // at construction.
        this.impresion = this.impresion +1;
        String UPDATE = "UPDATE PEDIDOS SET impresion = "+this.impresion+" WHERE pedido = "+this.pedido+" ";
        this.db.execSQL(UPDATE);
    }

    public boolean update_producto(String codigoProducto,Double CantidadAct,Float descuento) {

        Double CantidadPedido = 0.00;

        String sqlProductos = "SELECT * FROM DETALLE_PEDIDO WHERE pedido = "+this.pedido+" AND codigo = ? ";
        Cursor productoActual = this.db.rawQuery(sqlProductos, new String[]{String.valueOf(codigoProducto)});

        if (productoActual.moveToFirst()) {
            CantidadPedido = productoActual.getDouble(3);
        }

        productoActual.close();
        Productos producto = new Productos(codigoProducto,this.db);

        // The quantity already on this order counts as available, since it returns to stock before
        // the new quantity is taken. Example: stock 3, a line of 2 and a new quantity of 4 give 5
        // available and a new stock of 1; a new quantity of 6 returns false with nothing written.
        Double ExiActual = producto.EXISTENCIA + CantidadPedido;
        Double MiInventario = ExiActual - CantidadAct;

        if (ExiActual >= CantidadAct) {

            Double NETO = producto.PRECIO*CantidadAct;
            // descuento is a percent. Example: price 10, quantity 4 and descuento 10 give NETO 40,
            // DESCUENTO 4 and SUBTOTAL 36; with IMPUESTO1 16 and IMPUESTO2 0, TOTAL is 41.76.
            // descuento2 stores the percent and descuento1 the amount.
            Double DESCUENTO = (NETO*descuento)/100;
            Float DESCUENTO2 = descuento;
            Double SUBTOTAL = (NETO - DESCUENTO);
            Double IMPUESTO1 = SUBTOTAL * (producto.IMPUESTO1 / 100);
            Double IMPUESTO2 = SUBTOTAL * (producto.IMPUESTO2 / 100);
            Double TOTAL = (SUBTOTAL) + IMPUESTO1 + IMPUESTO2;

            String sql = "UPDATE DETALLE_PEDIDO SET cantidad = "+CantidadAct+", neto = "+NETO+",descuento1 = "+DESCUENTO+",descuento2 = "+DESCUENTO2+",IMPUESTO1 = "+IMPUESTO1+",IMPUESTO2 = "+IMPUESTO2+", TOTAL = "+TOTAL+"  WHERE codigo = ? AND pedido = "+this.pedido+" ";
            System.out.println(sql);

            String sqlUpdateExi = "UPDATE PRODUCTOS SET existencia = "+MiInventario+" WHERE codigo = ?";

            // Both writes share one try block and no transaction. If either fails, the method
            // returns false, though the line may already be changed.
            try {
                this.db.execSQL(sql, new Object[]{String.valueOf(codigoProducto)});
                this.db.execSQL(sqlUpdateExi, new Object[]{String.valueOf(producto.CODIGO)});
            } catch (Exception e) {
                System.out.println("ERROR"+e.getMessage());
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean add_productos(String codigoProducto,Double cantidadProducto,Integer lista) {

        // A code already on the order is not added twice; quantity changes for an existing line go
        // through update_producto.
        if (!enPedido(codigoProducto)) {

            Productos producto = new Productos(codigoProducto,this.db);

            Double existencia = 100.00;

            if (existencia >= cantidadProducto) {

                Double NETO = producto.PRECIO*cantidadProducto;
                // The product's DESCUENTO1 is a percent applied to NETO; DESCUENTO2 is copied as
                // it stands and is not taken out of the total.
                Double DESCUENTO1 = NETO*producto.DESCUENTO1/100;
                Double DESCUENTO2 = producto.DESCUENTO2;
                Double SUBTOTAL = (NETO - DESCUENTO1);
                Double IMPUESTO1 = SUBTOTAL * (producto.IMPUESTO1 / 100);
                Double IMPUESTO2 = SUBTOTAL * (producto.IMPUESTO2 / 100);
                Double TOTAL = (NETO-DESCUENTO1) + IMPUESTO1 + IMPUESTO2;

                // Values are positional and must match the DETALLE_PEDIDO column order: the new
                // id, the order, the code, the quantity and the product name come first. The code
                // and name are bound as parameters.
                String sql = "INSERT INTO DETALLE_PEDIDO VALUES ("+Set_id_detalle()+","+this.pedido+",?,"+cantidadProducto+",?,"+producto.PRECIO+","+DESCUENTO1+","+DESCUENTO2+","+NETO+","+IMPUESTO1+","+IMPUESTO2+","+TOTAL+","+lista+")";
                System.out.println(sql);

                // Stock falls by the added quantity, so stock 10 and quantity 3 leave 7.
                Double exite = producto.EXISTENCIA - cantidadProducto;
                String sqlUpdateExi = "UPDATE PRODUCTOS SET existencia = "+exite+" WHERE codigo = ?";

                try {
                    db.execSQL(sql, new Object[]{String.valueOf(codigoProducto), String.valueOf(producto.PRODUCTO)});
                    db.execSQL(sqlUpdateExi, new Object[]{String.valueOf(producto.CODIGO)});
                } catch (Exception e) {
                    System.out.println("ERROR"+e.getMessage());
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }else{
            return false;
        }
    }

    public boolean add_dev(String codigoProducto,Double cantidadProducto) {

        if (!enPedido(codigoProducto)) {

            Productos producto = new Productos(codigoProducto,this.db);
            // A returned item: price 10 and quantity 3 give NETO and TOTAL of -30, with no
            // discounts, taxes or stock change, so neto() and total() drop by 30.
            Double NETO = producto.PRECIO*cantidadProducto * -1;
            Double TOTAL =  NETO;

            String sql = "INSERT INTO DETALLE_PEDIDO VALUES ("+Set_id_detalle()+","+this.pedido+",?,"+cantidadProducto+",?,"+producto.PRECIO+",0,0,"+NETO+",0,0,"+TOTAL+",0)";

            try {
                db.execSQL(sql, new Object[]{String.valueOf(codigoProducto), String.valueOf(producto.PRODUCTO)});
            } catch (Exception e) {
                System.out.println("ERROR"+e.getMessage());
                return false;
            }

            return true;
        }else{
            return false;
        }
    }

    private boolean enPedido(String CodigoProducto) {

        Boolean resultado = false;

        try {
            // Any matching line makes this true; a query error is printed and treated as not on
            // the order.
            Cursor h = db.rawQuery("SELECT * FROM DETALLE_PEDIDO WHERE codigo = ? AND pedido = "+this.pedido,new String[]{String.valueOf(CodigoProducto)});
            h.moveToFirst();
            if (h.getCount() > 0) {
                resultado = true;
            }
            h.close();
            System.out.println("SELECT * FROM DETALLE_PEDIDO WHERE codigo = '"+CodigoProducto+"' AND pedido = "+this.pedido);
        } catch (Exception e) {
            System.out.println("ERROR"+e.getMessage());
        }
        return resultado;
    }

    /**
     * Next id is the highest _id plus one. On an empty table the default 1 is kept.
     */
    private Integer Set_id_detalle() {

        Integer registro = 1;
        try {

            Cursor h = this.db.rawQuery("SELECT * FROM DETALLE_PEDIDO ORDER BY _id DESC LIMIT 1 ",null);
            if (h.moveToFirst()) registro = h.getInt(0) + 1;
            h.close();

        } catch (Exception e) {
            // A failed query also falls back to 1.
            e.getMessage();
        }
        return registro;
    }

    public Integer getStatus() {

        // Reads status from the table on each call, so it sees the status written by
        // setSyncPedido; it returns 0 when the order row is missing or the query fails.
        Integer registro = 0;
        try {

            String sqlPedido = "SELECT * FROM PEDIDOS WHERE pedido = "+this.pedido;
            Cursor row = this.db.rawQuery(sqlPedido, null);

            if (row.moveToFirst()) {
                registro = row.getInt(3);
            }
            row.close();

        } catch (Exception e) {
            e.getMessage();
        }
        return registro;
    }

    public Integer getFolioWeb() {

        // Rereads column 13 on each call and defaults to 1 when no row matches or the query fails.
        Integer registro = 1;
        try {

            String sqlPedido = "SELECT * FROM PEDIDOS WHERE pedido = "+this.pedido;
            Cursor row = this.db.rawQuery(sqlPedido, null);

            if (row.moveToFirst()) {
                registro = row.getInt(13);
            }
            row.close();

        } catch (Exception e) {
            e.getMessage();
        }
        return registro;
    }
}
