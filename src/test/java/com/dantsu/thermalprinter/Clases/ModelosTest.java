/*
 * Checks the row models: Pedidos sums and setters, the field reads of Clientes, Productos and
 * Gasto, Config with its JSON EMPRESA column, and the Ubicacion constructor once location
 * permission is granted. Decoy rows are seeded ahead of the target rows, so a read that took the
 * first row instead of the keyed one would fail.
 */
package com.dantsu.thermalprinter.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.database.sqlite.SQLiteDatabase;

import com.dantsu.thermalprinter.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModelosTest {

    /** An order's sums count only its own lines; code tables, sync, client and print count go to its own row and are re-read. */
    @Test
    public void pedidoSumasYCamposEscritos() {
        SQLiteDatabase db = Seed.db();
        // Price 100, taxes 16 and 8, discount 10, stock 50.
        Seed.producto(db, 1, "A", "PROD A", 100, 16, 8, 10, 50);
        // descuento2 is written straight into the table so the sum below has a value to report.
        db.execSQL("UPDATE PRODUCTOS SET descuento2 = 3");
        Seed.pedido(db, 1, "C1", "ANA", 0);
        Seed.pedido(db, 2, "C2", "LUIS", 0);
        Pedidos p = new Pedidos(db, 1);
        p.add_productos("A", 2.0, 1);
        // Order 2 gets a line of the same product, so order 1's sums would come out wrong if they
        // counted other orders' lines.
        new Pedidos(db, 2).add_productos("A", 1.0, 1);
        CotizacionTest.iguales(new Double[]{p.neto(), p.descuento1(), p.descuento2(), p.iva(), p.ieps(), p.total()},
                200, 20, 3, 28.8, 14.4, 223.2);
        p.setMetodo(1);
        p.setForma(5);
        p.setUso(3);
        p.updateCliente("ANA LOPEZ");
        p.setImpresion();
        // The second call makes impresion read 2, showing that each call adds one.
        p.setImpresion();
        p.setSyncPedido(1, 77);
        Pedidos r = new Pedidos(db, 1), otro = new Pedidos(db, 2);
        // The three codes read back as PUE, 28 and P01. After setSyncPedido(1, 77), status is 2
        // and the web folio is 77.
        assertEquals("PUE 28 P01 ANA LOPEZ 2 2 77", r.metodo + " " + r.forma + " " + r.uso + " " + r.cliente
                + " " + r.impresion + " " + p.getStatus() + " " + p.getFolioWeb());
        // Order 2 keeps its seeded values, with an empty forma, so every setter above touched only
        // order 1's row.
        assertEquals("VENTA  LUIS 0 0 0", otro.metodo + " " + otro.forma + " " + otro.cliente + " " + otro.impresion + " " + otro.status + " " + otro.folioweb);
    }

    /** Clientes, Productos and Gasto read each field from its own column of the row with the given key. */
    @Test
    public void modelosLeenSuFila() {
        SQLiteDatabase db = Seed.db();
        Seed.cliente(db, 1, "C0", "OTRO", 1, 1);
        Seed.cliente(db, 2, "C1", "ANA", 19.5, -99.25);
        db.execSQL("UPDATE CLIENTES SET diascredito = 15, limite = 2500 WHERE codigo = 'C1'");
        Clientes c = new Clientes("C1", db);
        // Latitude and longitude come from the last two Seed.cliente arguments. dias and credito
        // come from the UPDATE just above.
        assertEquals("ANA RFCC1 1 15 2500.0 19.5 -99.25", c.NOMBRE + " " + c.RFC + " " + c.ID_AGENTE + " " + c.dias
                + " " + c.credito + " " + c.latitud + " " + c.longitud);
        Seed.producto(db, 1, "X", "OTRO", 1, 1, 1, 1, 1);
        Seed.producto(db, 2, "A", "PROD A", 12.5, 16, 8, 10, 40);
        // Setting precio2 to 99 while PRECIO still reads 12.5 shows that PRECIO comes from the
        // precio column.
        db.execSQL("UPDATE PRODUCTOS SET precio2 = 99, descuento2 = 3, marca = 4, linea = 6 WHERE codigo = 'A'");
        Productos p = new Productos("A", db);
        assertEquals("PROD A 12.5 16.0 8.0 10.0 3.0 40.0 4 6", p.PRODUCTO + " " + p.PRECIO + " " + p.IMPUESTO1 + " " + p.IMPUESTO2
                + " " + p.DESCUENTO1 + " " + p.DESCUENTO2 + " " + p.EXISTENCIA + " " + p.MARCA + " " + p.LINEA);
        db.execSQL("INSERT INTO GASTOS VALUES (1,1,'TALACHA',80,'2024-05-01'),(2,2,'GASOLINA',350.5,'2024-05-02')");
        // Row 2 is asked for and row 2's values come back, not row 1's.
        Gasto g = new Gasto(db, 2);
        assertEquals("2 GASOLINA 350.5 2024-05-02", g.tipo + " " + g.producto + " " + g.importe + " " + g.fecha);
    }

    /** Config reads CONFIG row 1 by column; unserialize splits a JSON EMPRESA and gives an empty map for plain text. */
    @Test
    public void configYUnserialize() {
        SQLiteDatabase db = Seed.db();
        Application app = RuntimeEnvironment.getApplication();
        // Before Seed.config runs, unserialize gives an empty map instead of failing.
        assertTrue(new Config(app).unserialize().isEmpty());
        Seed.config(db, "http://127.0.0.1:9/", "7");
        db.execSQL("UPDATE CONFIG SET USUARIO = 'ruta1', ID_USUARIO = 4, EMPRESA = ?",
                new Object[]{"{\"EMPRESA\":\"ACME\",\"SLOGAN\":\"S\",\"DIRECCION\":\"D 1\",\"COMPLEMENTO\":\"C\"}"});
        Config c = new Config(app);
        // CORREO, TELEFONO and MACADRESS are not set in this test, so their expected values are
        // whatever Seed.config writes.
        assertEquals("http://127.0.0.1:9/ ruta1 4 7 CORREO@GMAIL.COM TELEFONO MACADREES", c.HOST + " " + c.USUARIO + " "
                + c.ID_USUARIO + " " + c.AGENTE + " " + c.CORREO + " " + c.TELEFONO + " " + c.MACADRESS);
        Map<?, ?> m = c.unserialize();
        // The four JSON keys become four map entries holding their string values.
        assertEquals("4 ACME S D 1 C", m.size() + " " + m.get("EMPRESA") + " " + m.get("SLOGAN") + " " + m.get("DIRECCION") + " " + m.get("COMPLEMENTO"));
    }

    /** With the fine location right, Ubicacion asks the location services for the last location without failing. */
    @Test
    public void ubicacionConPermiso() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new Ubicacion(app);
        // Runs whatever was posted to the main looper, so a failure in a queued location callback
        // would surface in this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
