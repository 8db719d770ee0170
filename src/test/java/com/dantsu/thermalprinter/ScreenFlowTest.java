/*
 * Robolectric tests that drive the app's screens end to end: each test seeds the app database
 * through Seed, builds activities, clicks their views and dialog buttons, and checks which
 * activity was started next, what the lists render and which rows reached the database. The
 * helpers share one pattern: act on a view, then idle the main looper so work posted by the click
 * runs before the result is read. The rows are written before an activity is built, because the
 * screens read them when they start.
 */
package com.dantsu.thermalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dantsu.thermalprinter.Clases.DatosPhone;
import com.dantsu.thermalprinter.Clientes.DetalleCliente;
import com.dantsu.thermalprinter.Configuracion.MenuConfiguracion;
import com.dantsu.thermalprinter.Gastos.MenuGastos;
import com.dantsu.thermalprinter.Installer.Instalador;
import com.dantsu.thermalprinter.Inventario.Inventario;
import com.dantsu.thermalprinter.Pedidos.ListaPedidos;
import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.Ruta.MapsActivity;
import com.dantsu.thermalprinter.Ruta.Ruta;
import com.dantsu.thermalprinter.Selecters.Selecter_cliente;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest {

    /**
     * A fixed date other than today, so an order seeded with it belongs to another day; orders
     * seeded without a date get today's date from DatosPhone.date().
     */
    private static final String OTRO_DIA = "2020-01-01";

    /**
     * Performs the click, lets posted work run, then takes the next started intent from the shadow
     * queue, which consumes it, and checks its target class. If nothing was started, next is null
     * and the test fails. The intent is returned so a caller can start the target with the extras
     * the click put in it.
     */
    private static Intent click(Activity a, int id, Class<?> expected) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and
     * adapters are filled before the test reads them.
     */
    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Asks the adapter to build the row at position with no recycled view and reads one TextView
     * from it. This reads what the row would show, whether or not the ListView has laid that row
     * out.
     */
    private static String row(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    /**
     * Returns the dialog so a caller can check that it is still showing after a refused input.
     */
    private static AlertDialog dialogClick(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /**
     * The argument is appended after FROM, so it can be a bare table or a table followed by a
     * WHERE clause, such as "PEDIDOS WHERE fecha = '2020-01-01'".
     */
    private static long count(SQLiteDatabase db, String where) {
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + where, null);
    }

    /** Each hub button starts its own screen. */
    @Test
    public void hubButtonsOpenTheirScreens() {
        // Each click consumes one started intent, so the five checks run in click order on the
        // same hub.
        MenuPedidos hub = Robolectric.buildActivity(MenuPedidos.class).setup().get();
        click(hub, R.id.bt_pedidos, ListaPedidos.class);
        click(hub, R.id.bt_ruta, Ruta.class);
        click(hub, R.id.bt_inventario, Inventario.class);
        click(hub, R.id.bt_gastos, MenuGastos.class);
        click(hub, R.id.bt_config, MenuConfiguracion.class);
    }

    /** Ruta -> client list -> client -> sale dialog -> a new open order of today shown in ListaPedidos. */
    @Test
    public void routeSaleCreatesTodaysOrder() {
        SQLiteDatabase db = Seed.db();
        Seed.cliente(db, 1, "C1", "ABARROTES LUPITA", 20.5, -100.4);
        Seed.cliente(db, 2, "C2", "TIENDA EL SOL", 20.6, -100.3);
        // Order 7, dated on another day, is what makes the new sale's order number expected to be
        // 8 below.
        Seed.pedido(db, 7, "C1", "ABARROTES LUPITA", 2, OTRO_DIA);

        Ruta ruta = start(Ruta.class, null);
        // The map button's intent is checked and then discarded.
        click(ruta, R.id.bt_clientes_mapa, MapsActivity.class);
        // Selecter_cliente is started with the exact intent that Ruta's list button produced.
        Selecter_cliente selecter = start(Selecter_cliente.class, click(ruta, R.id.bt_lista_clientes, Selecter_cliente.class));
        ListView clientes = selecter.findViewById(R.id.list_clientes);
        assertEquals(2, clientes.getAdapter().getCount());
        assertEquals("TIENDA EL SOL", row(clientes, 1, R.id.txtNombreCliente));
        // A click on row 1, TIENDA EL SOL, must start the detail screen with that client's code in
        // the "codigo" extra.
        shadowOf(clientes).performItemClick(1);
        Intent detalle = shadowOf(selecter).getNextStartedActivity();
        assertEquals("C2", detalle.getStringExtra("codigo"));

        DetalleCliente cliente = start(DetalleCliente.class, detalle);
        // bt_venta opens a dialog that is filled in with the client's name and code.
        cliente.findViewById(R.id.bt_venta).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TIENDA EL SOL", ((EditText) dialog.findViewById(R.id.textCliente)).getText().toString());
        assertEquals("C2", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        dialog.findViewById(R.id.bt_vender).performClick();

        // The query is limited to today's date, so order 7 from OTRO_DIA does not count. The
        // single row must be number 8, for C2, with status 0.
        Cursor c = db.rawQuery("SELECT pedido, codigo, cliente, status FROM PEDIDOS WHERE fecha = ?", new String[]{DatosPhone.date()});
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        assertEquals(8, c.getInt(0));
        assertEquals("C2", c.getString(1));
        assertEquals("TIENDA EL SOL", c.getString(2));
        assertEquals(0, c.getInt(3));
        c.close();
        // ListaPedidos is started from the intent that DetalleCliente fired after the sale.
        ListaPedidos lista = start(ListaPedidos.class, shadowOf(cliente).getNextStartedActivity());
        ListView pedidos = lista.findViewById(R.id.list_pedidos);
        // Two orders exist, but only today's new one is listed.
        assertEquals(1, pedidos.getAdapter().getCount());
        assertEquals("TIENDA EL SOL", row(pedidos, 0, R.id.txtNombreCliente));
        assertEquals("PEDIDO: 8", row(pedidos, 0, R.id.txtFolioPedido));
    }

    /** onMapReady puts a marker on each located client and none on a client at 0,0. */
    @Test
    public void mapMarksLocatedClientsOnly() {
        SQLiteDatabase db = Seed.db();
        Seed.cliente(db, 1, "C1", "ABARROTES LUPITA", 20.5, -100.4);
        Seed.cliente(db, 2, "C2", "SIN UBICACION", 0, 0);
        Seed.cliente(db, 3, "C3", "TIENDA EL SOL", 20.6, -100.3);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // A mock map so the markers and the camera move can be captured and counted.
        GoogleMap map = mock(GoogleMap.class);
        // The static factory is stubbed only while onMapReady runs, so the camera update it builds
        // comes from the mock and moveCamera is checked with any().
        try (MockedStatic<CameraUpdateFactory> camera = mockStatic(CameraUpdateFactory.class)) {
            maps.onMapReady(map);
        }
        ArgumentCaptor<MarkerOptions> markers = ArgumentCaptor.forClass(MarkerOptions.class);
        // Exactly two markers: C2 at 0,0 gets none. The captured calls follow insertion order, C1
        // and then C3.
        verify(map, times(2)).addMarker(markers.capture());
        MarkerOptions first = markers.getAllValues().get(0), second = markers.getAllValues().get(1);
        assertEquals("ABARROTES LUPITA", first.getTitle());
        assertEquals(20.5, first.getPosition().latitude, 1e-9);
        assertEquals(-100.4, first.getPosition().longitude, 1e-9);
        assertEquals("TIENDA EL SOL", second.getTitle());
        assertEquals(-100.3, second.getPosition().longitude, 1e-9);
        verify(map).moveCamera(any());
    }

    /** Expenses are added by category, an empty amount or a lone "." is refused, and a long press deletes one. */
    @Test
    public void expensesAddRefuseEmptyAndDelete() {
        MenuGastos gastos = Robolectric.buildActivity(MenuGastos.class).setup().get();
        ListView list = gastos.findViewById(R.id.list_gastos);
        // Each pair is a category index into the dialog's item list and the amount typed. The
        // first two amounts must be refused.
        String[][] altas = {{"0", ""}, {"0", "."}, {"0", "150.5"}, {"1", "800"}};
        for (String[] alta : altas) {
            gastos.findViewById(R.id.bt_add_gasto).performClick();
            // Choosing a category opens a second dialog whose view is the amount EditText.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(alta[0]));
            shadowOf(Looper.getMainLooper()).idle();
            EditText importe = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            importe.setText(alta[1]);
            AlertDialog d = dialogClick(AlertDialog.BUTTON_POSITIVE);
            // A refused amount sets the field error, keeps the dialog open and adds nothing to the
            // list.
            if (alta[1].isEmpty() || alta[1].equals(".")) {
                assertEquals("Ingrese Importe", importe.getError().toString());
                assertTrue(d.isShowing());
                assertEquals(0, list.getAdapter().getCount());
            }
        }
        // Of four attempts only two were stored. Category 0 is shown as TALACHA and 1 as GASOLINA,
        // with the amount as typed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("TALACHA", row(list, 0, R.id.txtNombreGasto));
        assertEquals("IMPORTE:150.5", row(list, 0, R.id.txtImporteGasto));
        assertEquals("GASOLINA", row(list, 1, R.id.txtNombreGasto));
        assertEquals("IMPORTE:800", row(list, 1, R.id.txtImporteGasto));

        // The long-press listener is called directly for position 0, which opens a confirmation
        // dialog. Its positive button deletes the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        dialogClick(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("GASOLINA", row(list, 0, R.id.txtNombreGasto));
        // A fresh handle still counts one row, so the delete reached the GASTOS table and not only
        // the adapter.
        assertEquals(1, count(Seed.db(), "GASTOS"));
    }

    /** DeletePedido refuses a wrong password, and with 9032 deletes only today's orders. */
    @Test
    public void deleteOrdersNeedsPasswordAndKeepsOtherDays() {
        SQLiteDatabase db = Seed.db();
        Seed.pedido(db, 1, "C1", "ABARROTES LUPITA", 0);
        Seed.pedido(db, 2, "C2", "TIENDA EL SOL", 2);
        // Two orders of today, with statuses 0 and 2, plus one on OTRO_DIA.
        Seed.pedido(db, 3, "C2", "TIENDA EL SOL", 2, OTRO_DIA);
        MenuConfiguracion config = Robolectric.buildActivity(MenuConfiguracion.class).setup().get();
        // Each attempt holds the password, the toast it must produce and the PEDIDOS count
        // expected afterward: 3 stays 3, then 9032 drops to 1.
        String[][] intentos = {{"1234", "PASSWORD NO VALIDO", "3"}, {"9032", "PEDIDOS ELIMINADOS", "1"}};
        for (String[] intento : intentos) {
            config.findViewById(R.id.DeletePedido).performClick();
            // The password field is the first child of the dialog's view.
            ViewGroup vista = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            ((EditText) vista.getChildAt(0)).setText(intento[0]);
            dialogClick(AlertDialog.BUTTON_POSITIVE);
            assertEquals(intento[1], ShadowToast.getTextOfLatestToast());
            assertEquals(Long.parseLong(intento[2]), count(db, "PEDIDOS"));
        }
        // The row that survives is the other day's order.
        assertEquals(1, count(db, "PEDIDOS WHERE fecha = '" + OTRO_DIA + "'"));
    }

    /** ActualizaApp opens Instalador, which views the update package on the configured host. */
    @Test
    public void updateOpensInstallerOnHostPackage() {
        // The host ends in a slash, and the expected package address is that host plus
        // "app/app-release.apk".
        Seed.config(Seed.db(), "http://127.0.0.1:8080/", "7");
        MenuConfiguracion config = Robolectric.buildActivity(MenuConfiguracion.class).setup().get();
        // Instalador is started from ActualizaApp's intent and, once running, starts its own VIEW
        // intent.
        Instalador instalador = start(Instalador.class, click(config, R.id.ActualizaApp, Instalador.class));
        Intent view = shadowOf(instalador).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8080/app/app-release.apk"), view.getData());
    }
}
