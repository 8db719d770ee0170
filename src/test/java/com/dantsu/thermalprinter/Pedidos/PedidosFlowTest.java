/*
 * Drives the order screens end to end under Robolectric: ListaPedidos, EditarPedido,
 * CompletarPedido, ListaProductoPedido and ListaProductosDev. Each test clicks list rows, fills
 * the AlertDialog that opens and presses its buttons. It then checks toasts, the next started
 * activity, and the DETALLE_PEDIDO and PRODUCTOS rows read straight from the database. The main
 * looper is idled after each click so dialogs and posted work finish before the checks. Every test
 * starts from order 1 in status 0 with P001, P002 and the return code D001.
 */
package com.dantsu.thermalprinter.Pedidos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Seed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

@RunWith(RobolectricTestRunner.class)
public class PedidosFlowTest {

    private SQLiteDatabase db;

    @Before
    public void seed() {
        db = Seed.db();
        // Price 100, taxes 16 and 8, discount 10, stock 20. One unit nets 90 and costs 90 + 14.4 +
        // 7.2 = 111.6, a figure the totals below reuse.
        Seed.producto(db, 1, "P001", "CHORIZO", 100, 16, 8, 10, 20);
        Seed.producto(db, 2, "P002", "PASTA", 50, 0, 0, 0, 10);
        // D001 has no stock, and the tests show it is offered only on the return screen.
        Seed.producto(db, 3, "D001", "DEVOLUCION", 30, 0, 0, 0, 0);
        // Order 1 is seeded in status 0, the only status CompletarPedido lets a line be edited in.
        Seed.pedido(db, 1, "C1", "ABARROTES LUPITA", 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each screen reads the order number from the "pedido" extra, so tests pass it here.
     */
    private static <T extends Activity> T start(Class<T> screen, int pedido) {
        Intent intent = new Intent().putExtra("pedido", pedido);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static AlertDialog row(Activity a, int list, int i) {
        ((ListView) a.findViewById(list)).performItemClick(null, i, i);
        // Idling lets the dialog the click builds be shown, so getLatestAlertDialog returns it and
        // not an older one.
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    /** Types the quantity into the dialog's quantity field (child k of its view) and confirms. */
    private static void cantidad(AlertDialog d, int k, String qty) {
        ((EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(k)).setText(qty);
        // k is 0 in the add screens' dialogs and 2 in CompletarPedido's edit dialog, matching
        // where each places its quantity field.
        press(d, AlertDialog.BUTTON_POSITIVE);
    }

    private static Activity agrega(Class<? extends Activity> screen, int list, int i, String qty) {
        // Each call builds a fresh activity for order 1, so its list reflects the database as it
        // stands at that moment.
        Activity a = start(screen, 1);
        cantidad(row(a, list, i), 0, qty);
        return a;
    }

    private double num(String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            // −1 marks an empty result, so a missing row shows up as a clear mismatch.
            return c.moveToFirst() ? c.getDouble(0) : -1;
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Today's orders are listed with totals and status labels/colours; filtraFecha and filtraTodo swap the list. */
    @Test
    public void listaPedidosListsTodayAndFiltersByDate() {
        Seed.pedido(db, 2, "C2", "TIENDA SOL", 2);
        Seed.pedido(db, 3, "C3", "MERCADO", 3);
        // Dated 2020, this order is left out of today's list until filtraFecha picks its date or
        // filtraTodo lists everything.
        Seed.pedido(db, 4, "C4", "ANTIGUO", 0, "2020-01-05");
        new Pedidos(db, 1).add_productos("P001", 2.0, 1);
        new Pedidos(db, 2).add_productos("P002", 3.0, 1);
        ListaPedidos a = Robolectric.buildActivity(ListaPedidos.class).setup().get();
        ListView lv = a.findViewById(R.id.list_pedidos);
        assertEquals(3, lv.getAdapter().getCount());
        // Order 1: 2 × P001 = 200 − 20 + 28.8 + 14.4 = 223.2. Order 2: 3 × 50 = 150. Order 3 has
        // no lines. Status 0 reads Pendiente, 2 Completado and 3 VENTA.
        String[][] want = {{"PEDIDO: 1", "IMPORTE:223.2", "Pendiente"}, {"PEDIDO: 2", "IMPORTE:150", "Completado"}, {"PEDIDO: 3", "IMPORTE:0", "VENTA"}};
        int[] colour = {Color.RED, Color.GREEN, Color.RED};
        for (int i = 0; i < 3; i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            assertEquals(want[i][0] + want[i][1] + want[i][2], text(v, R.id.txtFolioPedido) + text(v, R.id.txtImportePedido) + text(v, R.id.txtStatusPedido));
            assertEquals(colour[i], ((TextView) v.findViewById(R.id.txtStatusPedido)).getCurrentTextColor());
        }
        shadowOf(a).clickMenuItem(R.id.filtraFecha);
        idle();
        // The date picker is a DialogFragment shown with the tag "datePicker", so it is looked up
        // by that tag.
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePickerDialog months are zero-based, so 0 is January, matching order 4's date.
        dialog.updateDate(2020, 0, 5);
        press(dialog, DatePickerDialog.BUTTON_POSITIVE);
        // The list now holds only the orders dated 2020-01-05.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("ANTIGUO", text(lv.getAdapter().getView(0, null, lv), R.id.txtNombreCliente));
        shadowOf(a).clickMenuItem(R.id.filtraTodo);
        assertEquals(4, lv.getAdapter().getCount());
    }

    /** A click opens EditarPedido for that order; an order in status 3 only gets the refusal toast. */
    @Test
    public void listaPedidosOpensOrderUnlessStatus3() {
        Seed.pedido(db, 2, "C2", "TIENDA SOL", 3);
        ListaPedidos a = Robolectric.buildActivity(ListaPedidos.class).setup().get();
        ((ListView) a.findViewById(R.id.list_pedidos)).performItemClick(null, 1, 1);
        // Position 1 is order 2, which is in status 3.
        assertEquals("ESTOS PEDIDOS NO SE PUEDEN MODIFICAR", ShadowToast.getTextOfLatestToast());
        // The refused order starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        ((ListView) a.findViewById(R.id.list_pedidos)).performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditarPedido.class.getName(), next.getComponent().getClassName());
        // The clicked order's number is passed on as the "pedido" extra.
        assertEquals(1, next.getIntExtra("pedido", 0));
    }

    /** EditarPedido shows the chosen order's folio, web folio and client and hands it to CompletarPedido. */
    @Test
    public void editarPedidoShowsOrderAndOpensCompletarPedido() {
        Seed.pedido(db, 2, "C2", "TIENDA SOL", 0);
        // This stores web folio 555, which EditarPedido shows in txt_folio_web.
        new Pedidos(db, 2).setSyncPedido(2, 555);
        EditarPedido a = start(EditarPedido.class, 2);
        assertEquals("2 555 TIENDA SOL", text(a, R.id.txt_folio) + " " + text(a, R.id.txt_folio_web) + " " + text(a, R.id.txt_cliente));
        a.findViewById(R.id.editarPedido).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompletarPedido.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pedido", 0));
    }

    /** A new quantity may use the stock plus the line's old quantity, no more, and must be a number; the saved line is repriced. */
    @Test
    public void completarPedidoEditsQuantityWithinStock() {
        Seed.producto(db, 6, "P006", "QUESO", 80, 0, 0, 0, 5);
        Pedidos p = new Pedidos(db, 1);
        // P006 has stock 5 and P002 has 10. Adding takes stock, so P002 is left with 7 after its 3
        // units.
        p.add_productos("P006", 1.5, 1);
        p.add_productos("P001", 1.0, 1);
        p.add_productos("P002", 3.0, 1);
        CompletarPedido a = start(CompletarPedido.class, 1);
        // Row 2 is the P006 line and row 0 the P002 line, as the checks below show. "." is not a
        // number, so P006 keeps 1.5.
        cantidad(row(a, R.id.listadoProductosPedido, 2), 2, ".");
        assertEquals("INGRESE UN VALOR VALIDO", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5, num("SELECT cantidad FROM DETALLE_PEDIDO WHERE codigo='P006'"), 0);
        // The limit is current stock plus the line's quantity, 7 + 3 = 10, so 11 is refused and
        // the quantity stays 3.
        cantidad(row(a, R.id.listadoProductosPedido, 0), 2, "11");
        assertEquals("OCURRIO UN ERROR", ShadowToast.getTextOfLatestToast());
        assertEquals(3, num("SELECT cantidad FROM DETALLE_PEDIDO WHERE codigo='P002'"), 0);
        cantidad(row(a, R.id.listadoProductosPedido, 0), 2, "10");
        // Asking for 10 uses all 10 units, so stock falls to 0 and the line is repriced to 10 × 50
        // = 500.
        assertEquals(0, num("SELECT existencia FROM PRODUCTOS WHERE codigo='P002'"), 0);
        assertEquals(500, num("SELECT total FROM DETALLE_PEDIDO WHERE codigo='P002'"), 1e-9);
        // 500 for P002, plus 111.6 for P001, plus 1.5 × 80 = 120 for P006, gives 731.6 on screen.
        assertEquals(NumberFormat.getCurrencyInstance().format(731.6), text(a, R.id.importePedido));
    }

    /** Deleting a line (Eliminar Producto, then ELIMINAR) removes it and gives its quantity back to stock; a code with a quote is listed too. */
    @Test
    public void completarPedidoDeleteReturnsStock() {
        // The quote in P'04 checks that the line list still loads a code containing a quote.
        Seed.producto(db, 4, "P'04", "PAN", 10, 0, 0, 0, 5);
        Pedidos p = new Pedidos(db, 1);
        p.add_productos("P'04", 1.0, 1);
        p.add_productos("P001", 1.0, 1);
        // P002's stock falls from 10 to 6 here.
        p.add_productos("P002", 4.0, 1);
        CompletarPedido a = start(CompletarPedido.class, 1);
        // The neutral button asks for confirmation, and the positive button on that second dialog
        // deletes.
        press(row(a, R.id.listadoProductosPedido, 0), AlertDialog.BUTTON_NEUTRAL);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // The 4 deleted units go back, bringing stock to 10.
        assertEquals(10, num("SELECT existencia FROM PRODUCTOS WHERE codigo='P002'"), 0);
        assertEquals(2, num("SELECT COUNT(*) FROM DETALLE_PEDIDO"), 0);
        assertEquals(2, ((ListView) a.findViewById(R.id.listadoProductosPedido)).getAdapter().getCount());
        // 10 for PAN plus 111.6 for P001 gives the order's new amount.
        assertEquals(NumberFormat.getCurrencyInstance().format(121.6), text(a, R.id.importePedido));
    }

    /** An order not in status 0 only shows the BLOQUEADO dialog when a line is picked. */
    @Test
    public void completarPedidoBlockedUnlessStatus0() {
        Seed.pedido(db, 2, "C2", "TIENDA SOL", 2);
        new Pedidos(db, 2).add_productos("P002", 2.0, 1);
        CompletarPedido a = start(CompletarPedido.class, 2);
        AlertDialog d = row(a, R.id.listadoProductosPedido, 0);
        // Picking a line of an order in status 2 brings up only this dialog.
        assertEquals("BLOQUEADO", shadowOf(d).getTitle().toString());
        // Pressing its positive button leaves the line's quantity untouched.
        press(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, num("SELECT cantidad FROM DETALLE_PEDIDO WHERE pedido=2"), 0);
    }

    /** Two products are added with net, discount, taxes and total computed and stock taken; the return codes are not offered. */
    @Test
    public void listaProductoPedidoAddsTwoProducts() {
        // Row 0 is P001, added with quantity 2.
        Activity a = agrega(ListaProductoPedido.class, R.id.list_productos_pedido, 0, "2");
        // A successful add goes on to CompletarPedido.
        assertEquals(CompletarPedido.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Only P001 and P002 are listed; the return code D001 is left out.
        assertEquals(2, ((ListView) a.findViewById(R.id.list_productos_pedido)).getAdapter().getCount());
        agrega(ListaProductoPedido.class, R.id.list_productos_pedido, 1, "3");
        try (Cursor c = db.rawQuery("SELECT codigo,cantidad,precio,descuento1,neto,impuesto1,impuesto2,total FROM DETALLE_PEDIDO WHERE pedido=1 ORDER BY codigo", null)) {
            // P001 is 2 × 100, discount 20, neto 200 before the discount, and taxes on 180. P002
            // has no discount or tax, so its total equals 150.
            double[][] want = {{2, 100, 20, 200, 28.8, 14.4, 223.2}, {3, 50, 0, 150, 0, 0, 150}};
            for (double[] w : want) {
                c.moveToNext();
                for (int k = 0; k < w.length; k++) {
                    // The message names the code and column index of any mismatch.
                    assertEquals(c.getString(0) + k, w[k], c.getDouble(k + 1), 1e-9);
                }
            }
            // The order holds just these two lines.
            assertEquals(2, c.getCount());
        }
        // Stock falls 20 − 2 for P001 and 10 − 3 for P002.
        assertEquals(18, num("SELECT existencia FROM PRODUCTOS WHERE codigo='P001'"), 0);
        assertEquals(7, num("SELECT existencia FROM PRODUCTOS WHERE codigo='P002'"), 0);
    }

    /** A product already on the order is refused, and an empty quantity or a lone "." gives VALOR ERRONEO; none writes. */
    @Test
    public void listaProductoPedidoRefusesRepeatAndEmpty() {
        Seed.producto(db, 6, "P006", "QUESO", 80, 0, 0, 0, 5);
        // P001's stock is now 18.
        new Pedidos(db, 1).add_productos("P001", 2.0, 1);
        // Row 0 is P001, which is already on the order, so the add is refused.
        Activity a = agrega(ListaProductoPedido.class, R.id.list_productos_pedido, 0, "1");
        assertEquals("EL PRODUCTO YA SE ENCUENTRA EN EL PEDIDO O NO HAY EXISTENCIA SUFICIENTE", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Row 2 is P006 and gets "."; row 1 is P002 and gets a space. Both are rejected before
        // anything is written.
        agrega(ListaProductoPedido.class, R.id.list_productos_pedido, 2, ".");
        assertEquals("VALOR ERRONEO", ShadowToast.getTextOfLatestToast());
        agrega(ListaProductoPedido.class, R.id.list_productos_pedido, 1, " ");
        assertEquals("VALOR ERRONEO", ShadowToast.getTextOfLatestToast());
        // Only the line added above remains, and P001's stock is unchanged.
        assertEquals(1, num("SELECT COUNT(*) FROM DETALLE_PEDIDO"), 0);
        assertEquals(18, num("SELECT existencia FROM PRODUCTOS WHERE codigo='P001'"), 0);
    }

    /** Only the return codes are offered, a lone "." is refused, and a return line has a negative total that lowers the order's total. */
    @Test
    public void listaProductosDevAddsNegativeLine() {
        Seed.producto(db, 4, "D002", "MERMA", 20, 0, 0, 0, 0);
        Seed.producto(db, 5, "D003", "CAMBIO", 10, 0, 0, 0, 0);
        // "(Ninguno)" is seeded so the count below shows it is offered on the return screen too.
        Seed.producto(db, 6, "(Ninguno)", "(Ninguno)", 0, 0, 0, 0, 0);
        // 4 × 50 puts a 200 line on the order for the return to lower.
        new Pedidos(db, 1).add_productos("P002", 4.0, 1);
        // Row 0 is D001, and "." is refused before any write.
        agrega(ListaProductosDev.class, R.id.list_productos_dev, 0, ".");
        assertEquals("VALOR ERRONEO", ShadowToast.getTextOfLatestToast());
        Activity a = agrega(ListaProductosDev.class, R.id.list_productos_dev, 0, "2");
        // The three D codes and "(Ninguno)" are listed; P002 is not.
        assertEquals(4, ((ListView) a.findViewById(R.id.list_productos_dev)).getAdapter().getCount());
        assertEquals(CompletarPedido.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // −(2 × 30): a return line's total is negative.
        assertEquals(-60, num("SELECT total FROM DETALLE_PEDIDO WHERE codigo='D001'"), 0);
        // The order total is 4 × 50 = 200 minus the 60 returned.
        assertEquals(140, new Pedidos(db, 1).total(), 1e-9);
        // The return code's stock stays at 0 after the return line.
        assertEquals(0, num("SELECT existencia FROM PRODUCTOS WHERE codigo='D001'"), 0);
    }
}
