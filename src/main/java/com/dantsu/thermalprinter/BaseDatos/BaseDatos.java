/*
 * Defines the app's SQLite schema as CREATE TABLE strings and runs them when the database file is
 * first created, then seeds CONFIG with one placeholder row whose ID is 1. Config and Get_host
 * open the database by name and read that row with WHERE ID = 1, so onCreate must keep inserting
 * it. onUpgrade adds latitude and longitude columns to CLIENTES and PEDIDOS when going from
 * version 2 to version 3; any other version pair runs no statements.
 */
package com.dantsu.thermalprinter.BaseDatos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDatos extends SQLiteOpenHelper{


    public static final String TITLE = "TIENDA DEMO";

    /**
     * The constructor ignores its version argument and always passes this one.
     */
    public static final int DATA_VERSION = 3;

    String sqlProductos = "CREATE TABLE PRODUCTOS " +
            "(_id PRIMARY KEY," +
            "codigo TEXT," +
            "nombre TEXT," +
            "precio1 REAL," +
            "precio2 REAL," +
            "precio3 REAL," +
            "precio4 REAL," +
            "precio5 REAL," +
            "precio6 REAL," +
            "precio7 REAL," +
            "precio8 REAL," +
            "precio9 REAL," +
            "precio10 REAL," +
            "impuesto1 REAL," +
            "impuesto2 REAL," +
            "descuento1 INTEGER," +
            "descuento2 INTEGER," +
            "fecha_alta TEXT," +
            "existencia REAL," +
            "status INTEGER," +
            "marca INTEGER," +
            "linea INTEGER)";

    /**
     * Clientes reads this table by column position (nombre 2, rfc 3, agente 6, diascredito 11,
     * limite 12, latitud 13, longitud 14), so inserting or reordering columns here shifts those
     * reads.
     */
    String sqlClientes = "CREATE TABLE CLIENTES " +
            "(_id PRIMARY KEY," +
            "codigo TEXT," +
            "nombre TEXT," +
            "rfc TEXT," +
            "telefono TEXT," +
            "correo TEXT," +
            "agente INTEGER," +
            "descuento_max REAL," +
            "lista_max REAL," +
            "fecha_alta TEXT," +
            "status INTEGER," +
            "diascredito INTEGER," +
            "limite REAL," +
            "latitud REAL," +
            "longitud REAL)";

    /**
     * Config reads columns by index from 1 (HOST) to 8 (AGENTE), and Get_host reads HOST at index
     * 1, so this order is fixed for both. ID is a plain integer, not a key, and the row is found
     * by ID = 1.
     */
    String sqlConfiguracion = "CREATE TABLE CONFIG " +
            "(ID INTEGER," +
            "HOST TEXT," +
            "EMPRESA TEXT," +
            "MACADRESS TEXT," +
            "USUARIO TEXT," +
            "ID_USUARIO INTEGER," +
            "CORREO TEXT," +
            "TELEFONO TEXT," +
            "AGENTE TEXT)";

    /**
     * _id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, as
     * Cotizacion's ContentValues inserts do. The separate pedido column holds the order number
     * that Cotizacion computes.
     */
    String sqlPedidos = "CREATE TABLE PEDIDOS " +
            "(_id INTEGER PRIMARY KEY," +
            "pedido INTEGER," +
            "codigo TEXT," +
            "status INTEGER," +
            "cliente TEXT," +
            "rfc TEXT," +
            "agente INTEGER," +
            "fecha DATETIME," +
            "oferta INTEGER," +
            "forma TEXT," +
            "metodo TEXT," +
            "uso TEXT," +
            "impresion INTEGER," +
            "pedidoweb INTEGER," +
            "latitud REAL," +
            "longitud REAL)";

    String sqlDetallePedido = "CREATE TABLE DETALLE_PEDIDO " +
            "(_id PRIMARY KEY," +
            "pedido INTEGER," +
            "codigo TEXT, " +
            "cantidad REAL," +
            "producto TEXT," +
            "precio REAL," +
            "descuento1 REAL," +
            "descuento2 REAL," +
            "neto REAL," +
            "impuesto1 REAL," +
            "impuesto2 REAL," +
            "total REAL," +
            "lista INTEGER)";

    /**
     * Cotizacion reads these rows by position, from codigo at 2 to lista at 12, when it copies
     * them into DETALLE_PEDIDO, and it fills _id itself with the highest existing value plus one.
     */
    String sqlCotizacion = "CREATE TABLE DETALLE_COTIZACION " +
            "(_id PRIMARY KEY," +
            "pedido INTEGER," +
            "codigo TEXT, " +
            "cantidad INTEGER," +
            "producto TEXT," +
            "precio REAL," +
            "descuento1 REAL," +
            "descuento2 REAL," +
            "neto REAL," +
            "impuesto1 REAL," +
            "impuesto2 REAL," +
            "total REAL," +
            "lista INTEGER)";

    String sqlCarga = "CREATE TABLE CARGAS " +
            "(_id INTEGER PRIMARY KEY," +
            "carga INTEGER," +
            "agente INTEGER," +
            "fecha DATETIME," +
            "status INTEGER," +
            "tipo INTEGER)";

    String sqlDetalleCarga = "CREATE TABLE DETALLE_CARGA " +
            "(_id INTEGER PRIMARY KEY," +
            "carga INTEGER," +
            "codigo TEXT," +
            "producto TEXT," +
            "cantidad INTEGER," +
            "status INTEGER)";

    String sqlInventario = "CREATE TABLE INVENTARIOS " +
            "(_id INTEGER PRIMARY KEY," +
            "inventario INTEGER," +
            "agente INTEGER," +
            "fecha DATETIME," +
            "status INTEGER," +
            "tipo INTEGER)";

    String sqlDetalleInventario = "CREATE TABLE DETALLE_INVENTARIO " +
            "(_id INTEGER PRIMARY KEY," +
            "inventario INTEGER," +
            "codigo TEXT," +
            "producto TEXT," +
            "cantidad INTEGER)";

    String sqlGastos = "CREATE TABLE GASTOS " +
            "(_id INTEGER PRIMARY KEY," +
            "tipo INTEGER," +
            "producto TEXT," +
            "importe REAL," +
            "fecha DATATIME)";

    public BaseDatos(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, DATA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CONFIG has to exist before the seed insert below. No table declares a reference to
        // another, so the order of the other statements has no effect.
        db.execSQL(sqlProductos);
        db.execSQL(sqlClientes);
       db.execSQL(sqlConfiguracion);
        db.execSQL(sqlPedidos);
        db.execSQL(sqlDetallePedido);
       db.execSQL(sqlCarga);
       db.execSQL(sqlDetalleCarga);
       db.execSQL(sqlInventario);
       db.execSQL(sqlDetalleInventario);
       db.execSQL(sqlCotizacion);
       db.execSQL(sqlGastos);


        // Seeds the single ID 1 row that Config and Get_host read. The text values are
        // placeholders, and the string '0' goes into the INTEGER column ID_USUARIO, where SQLite's
        // type affinity stores it as 0.
        String sqlConfig = "INSERT INTO CONFIG VALUES (1,'HOST','NOMBRE EMPRESA','MACADREES','USUARIO','0','CORREO@GMAIL.COM','TELEFONO','AGENTE')";
        db.execSQL(sqlConfig);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int OldVersion, int newVersion) {

        // The new columns are appended at the end, matching their place in the CREATE strings, so
        // index-based reads such as latitud 13 and longitud 14 in CLIENTES behave the same on
        // upgraded and freshly created databases.
        if (newVersion == 3 && OldVersion == 2) {

            String sqlUpdatLatitudCliente="ALTER TABLE CLIENTES ADD latitud REAL";
            db.execSQL(sqlUpdatLatitudCliente);

            String sqlUpdatLongitudCliente="ALTER TABLE CLIENTES ADD longitud REAL";
            db.execSQL(sqlUpdatLongitudCliente);

            String  sqlUpdateLatitudPedido = "ALTER TABLE PEDIDOS ADD latitud REAL";
            db.execSQL(sqlUpdateLatitudPedido);

            String sqlUpdateLongitudPedido = "ALTER TABLE PEDIDOS ADD longitud REAL";
            db.execSQL(sqlUpdateLongitudPedido);


            System.out.println("Actualizacion de Tablas BD Version 3");
            System.out.println(sqlUpdatLatitudCliente);

        }

    }


}
