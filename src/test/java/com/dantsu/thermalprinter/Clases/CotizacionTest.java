/*
 * Exercises the quotation model against a database from Seed: its line sums, its conversion into
 * orders, and how its lines show through DetalleProducto and AdapterProductos. Each test starts
 * from the same two lines built in dosLineas. Line A is 2 × 100 with a 10% discount and a 16% tax.
 * Line B is 1 × 50 with 8% on the second tax. The expected figures below are traced from those
 * lines.
 */
package com.dantsu.thermalprinter.Clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dantsu.thermalprinter.Adapter.AdapterProductos;
import com.dantsu.thermalprinter.Pedidos.DetalleProducto;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Seed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CotizacionTest {

    private SQLiteDatabase db;
    private Cotizacion cot;

    @Before
    public void dosLineas() {
        db = Seed.db();
        cot = new Cotizacion(db);
        // After the name come price, first tax, second tax, first discount and stock, as
        // ModelosTest reads them back.
        Seed.producto(db, 1, "A", "PROD A", 100, 16, 0, 10, 50);
        Seed.producto(db, 2, "B", "PROD B", 50, 0, 8, 0, 50);
        assertTrue(cot.add_productos("A", 2, 1));
        assertTrue(cot.add_productos("B", 1, 1));
    }

    /**
     * Compares only as many entries as esperado holds, each within 1e-9, so real may be longer.
     */
    static void iguales(Double[] real, double... esperado) {
        for (int i = 0; i < esperado.length; i++) assertEquals(esperado[i], real[i], 1e-9);
    }

    private Double[] sumas() {
        // The order here matches every expected array: net, discount, IVA, IEPS, total.
        return new Double[]{cot.neto(), cot.descuento(), cot.iva(), cot.ieps(), cot.total()};
    }

    /** Lines are priced as price x qty, % discount, taxes on the discounted net; a repeat is refused; update and delete change the sums. */
    @Test
    public void lineasTotalesActualizarYBorrar() {
        // A second add of A is refused and A keeps quantity 2, which the unchanged sums next
        // confirm.
        assertFalse(cot.add_productos("A", 5, 1));
        // A is 200 gross, 10% off gives 20, and 16% of 180 gives 28.8. B adds 50 and 8% of 50 = 4.
        // The total is 250 − 20 + 28.8 + 4 = 262.8.
        iguales(sumas(), 250, 20, 28.8, 4, 262.8);
        cot.update_producto("A", 1, 5f);
        // A is now 1 × 100 with 5 off, so IVA is 16% of 95 = 15.2 and the total is 150 − 5 + 15.2
        // + 4 = 164.2.
        iguales(sumas(), 150, 5, 15.2, 4, 164.2);
        cot.delete_producto("B");
        // Removing B drops its 50 and its 4 of IEPS, leaving A's 100 − 5 + 15.2 = 110.2.
        iguales(sumas(), 100, 5, 15.2, 0, 110.2);
    }

    /** convertir and convertirVenta add today's order with the next number, from the caller's data or the client's row. */
    @Test
    public void convertirCreaElSiguientePedidoDeHoy() {
        Seed.cliente(db, 1, "C1", "ANA", 0, 0);
        // An older order 5 dated 2020 shows that the next number follows the highest existing
        // order whatever its date, so the conversions get 6 and 7.
        Seed.pedido(db, 5, "C1", "ANA", 3, "2020-01-01");
        cot.convertir("C1", "JUAN", "5551234");
        cot.convertirVenta("C1", "VENTA", 0);
        Pedidos p6 = new Pedidos(db, 6), p7 = new Pedidos(db, 7);
        String hoy = DatosPhone.date();
        // The caller's name and phone land in the new order's cliente and rfc fields.
        assertEquals("C1 JUAN 5551234 1 " + hoy, p6.codigo + " " + p6.cliente + " " + p6.rfc + " " + p6.agente + " " + p6.fecha);
        // convertirVenta takes the name and RFC from client C1's row, and leaves status 0 with
        // metodo VENTA.
        assertEquals("C1 ANA RFCC1 0 VENTA " + hoy, p7.codigo + " " + p7.cliente + " " + p7.rfc + " " + p7.status + " " + p7.metodo + " " + p7.fecha);
    }

    /** convertirEspecial copies every quotation line, columns intact, into order 1 for client "1" and empties the quotation. */
    @Test
    public void convertirEspecialCopiaLasLineasYVaciaLaCotizacion() {
        Seed.cliente(db, 1, "1", "MOSTRADOR", 0, 0);
        // The return value is the new order's number, which is 1 since no order existed.
        assertEquals(1, cot.convertirEspecial(2));
        Pedidos p = new Pedidos(db, 1);
        assertEquals("1 MOSTRADOR 2", p.codigo + " " + p.cliente + " " + p.forma);
        // The copied lines give the same sums as the quotation did, which shows discount and tax
        // columns survived the copy.
        iguales(new Double[]{p.neto(), p.descuento1(), p.iva(), p.ieps(), p.total()}, 250, 20, 28.8, 4, 262.8);
        assertEquals("A 2.0 PROD A 100.0 1|B 1.0 PROD B 50.0 1", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(codigo||' '||cantidad||' '||producto||' '||precio||' '||lista, '|') FROM DETALLE_PEDIDO WHERE pedido = 1", null));
        // No quotation lines remain after the conversion.
        assertEquals(0, cot.productos().getCount());
    }

    /** DetalleProducto loads a quoted line by order, code (a quote in it too) and list; AdapterProductos shows its position, name, quantity and amounts. */
    @Test
    public void adapterMuestraLasLineas() {
        // Line A was stored with list 1, so asking for list 2 matches no row and producto stays
        // null.
        assertNull(new DetalleProducto(db, 1, "A", 2).producto);
        // The apostrophe in the code checks that both the add and the lookup work with a quote
        // inside the value.
        Seed.producto(db, 3, "C'3", "PROD C", 10, 0, 0, 0, 5);
        cot.add_productos("C'3", 1, 1);
        assertEquals("PROD C", new DetalleProducto(db, 1, "C'3", 1).producto);
        ArrayList<DetalleProducto> lineas = new ArrayList<>();
        lineas.add(new DetalleProducto(db, 1, "A", 1));
        lineas.add(new DetalleProducto(db, 1, "B", 1));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterProductos adapter = new AdapterProductos(act, lineas);
        NumberFormat f = NumberFormat.getCurrencyInstance();
        // Each row shows position and name, quantity, unit price, and the amount after discount
        // plus taxes: A is 180 + 28.8 = 208.8, and B is 50 + 4 = 54.
        String[][] filas = {{"0 - PROD A", "2", "PRECIO: " + f.format(100), "IMPORTE: " + f.format(208.8)},
                {"1 - PROD B", "1", "PRECIO: " + f.format(50), "IMPORTE: " + f.format(54)}};
        int[] ids = {R.id.txtNombreProducto, R.id.txtCantidadList, R.id.txtPrecioProducto, R.id.txtImporteProducto};
        for (int i = 0; i < 2; i++) {
            // With a null convertView, the adapter must inflate a fresh row into this parent.
            View fila = adapter.getView(i, null, new FrameLayout(act));
            for (int j = 0; j < 4; j++) assertEquals(filas[i][j], ((TextView) fila.findViewById(ids[j])).getText().toString());
        }
    }
}
