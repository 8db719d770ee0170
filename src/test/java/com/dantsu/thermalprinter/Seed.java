/*
 * Static helpers that write test rows straight into the app's SQLite database with SQL. Columns
 * the tests don't check are given fixed values. Each helper takes the handle returned by db(), so
 * the seeded rows share a file with the ones the activities read.
 */
package com.dantsu.thermalprinter;

import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.DatosPhone;

import org.robolectric.RuntimeEnvironment;

/** Rows for the tests, written into the app's own database "BASEDATOS". */
public final class Seed {

    /**
     * Only static helpers; no instances.
     */
    private Seed() {
    }

    /**
     * Opens the database through the app's own BaseDatos at its DATA_VERSION, so the schema
     * matches what the app creates.
     */
    public static SQLiteDatabase db() {
        return new BaseDatos(RuntimeEnvironment.getApplication(), "BASEDATOS", null, BaseDatos.DATA_VERSION).getWritableDatabase();
    }

    /** A product with price, tax 1 and 2 (%), discount 1 (%) and stock. */
    public static void producto(SQLiteDatabase db, int id, String codigo, String nombre, double precio,
                                double impuesto1, double impuesto2, double descuento1, double existencia) {
        // Fills descuento2 with 0 and status, marca and linea with 1.
        db.execSQL("INSERT INTO PRODUCTOS (_id,codigo,nombre,precio1,impuesto1,impuesto2,descuento1,descuento2,existencia,status,marca,linea)"
                        + " VALUES (?,?,?,?,?,?,?,0,?,1,1,1)",
                new Object[]{id, codigo, nombre, precio, impuesto1, impuesto2, descuento1, existencia});
    }

    public static void cliente(SQLiteDatabase db, int id, String codigo, String nombre, double latitud, double longitud) {
        // rfc is derived from the code, e.g. "C1" gives "RFCC1". agente is 1.
        db.execSQL("INSERT INTO CLIENTES (_id,codigo,nombre,rfc,agente,latitud,longitud) VALUES (?,?,?,?,1,?,?)",
                new Object[]{id, codigo, nombre, "RFC" + codigo, latitud, longitud});
    }

    /** An order of today for a client, with the given status. */
    public static void pedido(SQLiteDatabase db, int pedido, String cliente, String nombre, int status) {
        // Uses the same today's date, DatosPhone.date(), that the tests query by.
        pedido(db, pedido, cliente, nombre, status, DatosPhone.date());
    }

    public static void pedido(SQLiteDatabase db, int pedido, String cliente, String nombre, int status, String fecha) {
        // codigo holds the client code and cliente the client name. agente, oferta, metodo
        // 'VENTA', impresion, pedidoweb and the coordinates are fixed.
        db.execSQL("INSERT INTO PEDIDOS (pedido,codigo,status,cliente,rfc,agente,fecha,oferta,forma,metodo,uso,impresion,pedidoweb,latitud,longitud)"
                        + " VALUES (?,?,?,?,'',1,?,1,'','VENTA','',0,0,0,0)",
                new Object[]{pedido, cliente, status, nombre, fecha});
    }

    public static void config(SQLiteDatabase db, String host, String agente) {
        // Changes only the CONFIG row with ID 1; if no such row exists, nothing changes.
        db.execSQL("UPDATE CONFIG SET HOST = ?, AGENTE = ? WHERE ID = 1", new Object[]{host, agente});
    }
}
