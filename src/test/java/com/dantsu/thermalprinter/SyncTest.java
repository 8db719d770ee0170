/*
 * Runs each data sync from the screen that starts it, against the Python stub that the ServerStub
 * rule starts before each test and stops after it. setUp points CONFIG.HOST at that stub with
 * agent 1. Tests that need a failure switch HOST to a fixed-answer server or to a closed port,
 * click, then switch back and click again. The click's background work is awaited with
 * ServerStub.awaitSync, or with result when a RESULTADO dialog follows. rows flattens a query
 * result into one string, so each table check is a single comparison.
 */
package com.dantsu.thermalprinter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Configuracion.MenuConfiguracion;
import com.dantsu.thermalprinter.Installer.Instalador;
import com.dantsu.thermalprinter.Inventario.Inventario;
import com.dantsu.thermalprinter.Pedidos.EditarPedido;
import com.dantsu.thermalprinter.Pedidos.ListaPedidos;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

/** Every sync, started from its screen, against stubs/server.py through the HOST setting. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public ServerStub stub = new ServerStub();
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = Seed.db();
        // Every test starts with HOST on the stub and AGENTE set to 1.
        Seed.config(db, stub.host, "1");
    }

    /** bt_cuenta: a wrong password leaves CONFIG as it was; ruta1/1234 stores the account sent back. */
    @Test
    public void cuentaRegistersTheWebUser() throws Exception {
        // Agent 9 makes it visible whether a refused registration overwrote CONFIG.
        Seed.config(db, stub.host, "9");
        Activity activity = Robolectric.buildActivity(MenuConfiguracion.class).setup().get();
        assertEquals("USUARIO NO VALIO, POR FAVOR INGRESE LA INFORMACION COMPLETA", registrar(activity, "1235"));
        Config config = new Config(activity);
        // USUARIO, AGENTE and EMPRESA still hold their earlier values.
        assertEquals("USUARIO 9 NOMBRE EMPRESA", config.USUARIO + " " + config.AGENTE + " " + config.EMPRESA);
        assertEquals("REGISTRADO CORRECTAMENTE: USUARIO ruta1", registrar(activity, "1234"));
        config = new Config(activity);
        // After ruta1/1234, CONFIG holds the account the stub sent: agent 1 and a MAC address.
        // EMPRESA is read from the serialized data.
        assertEquals("ruta1 1 AA:BB:CC:00:00:01", config.USUARIO + " " + config.AGENTE + " " + config.MACADRESS);
        assertEquals("DISTRIBUIDORA DEMO", config.unserialize().get("EMPRESA"));
    }

    /**
     * Fills the form's children 0 and 2 and skips child 1. The positive button starts the sync,
     * and the text of the resulting dialog is returned.
     */
    private static String registrar(Activity activity, String password) throws InterruptedException {
        activity.findViewById(R.id.bt_cuenta).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText("ruta1");
        ((EditText) form.getChildAt(2)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return ServerStub.result();
    }

    /** SyncProductos updates a product known by code, inserts the rest, and applies nothing from a list with a bad row; the Instalador's address answers. */
    @Test
    public void syncProductosMergesTheCatalogue() throws Exception {
        Seed.producto(db, 7, "P001", "AGUA VIEJA", 9, 0, 0, 0, 3);
        Activity activity = Robolectric.buildActivity(MenuConfiguracion.class).setup().get();
        // HOST is changed after the activity is built, and the click below must use the new value.
        // The second row in the answer carries only CODIGO.
        Seed.config(db, stub.answering("{\"DETALLE\": [{\"CODIGO\": \"P001\", \"PRODUCTO\": \"AGUA 2L\", \"PRECIO1\": 20, \"PRECIO2\": 19,"
                + " \"IMPUESTO1\": 0, \"IMPUESTO2\": 0, \"DESCUENTO\": 0, \"FECHA\": \"2024-02-01\", \"STATUS\": 1}, {\"CODIGO\": \"P002\"}]}"), "1");
        activity.findViewById(R.id.SyncProductos).performClick();
        ServerStub.awaitSync();
        // Even the valid first row was not applied: one bad row cancels the whole list.
        assertEquals("7,P001,AGUA VIEJA,9;", rows("SELECT _id,codigo,nombre,precio1 FROM PRODUCTOS"));
        Seed.config(db, stub.host, "1");
        activity.findViewById(R.id.SyncProductos).performClick();
        ServerStub.awaitSync();
        // P001 is updated in place, keeping _id 7 and its stock of 3, while the other products are
        // inserted with _id 8 to 10.
        assertEquals("7,P001,AGUA 1L,10,0,0,0,3;8,P002,REFRESCO 600ML,18,16,8,0,0;9,P003,GALLETAS 200G,25.5,16,0,5,0;10,P004,JABON BARRA,32,16,0,0,0;",
                rows("SELECT _id,codigo,nombre,precio1,impuesto1,impuesto2,descuento1,existencia FROM PRODUCTOS ORDER BY codigo"));
        // A fresh Instalador builds its package address from the stub's HOST, and that address
        // must answer 200.
        Activity instalador = Robolectric.buildActivity(Instalador.class).setup().get();
        URL update = new URL(shadowOf(instalador).getNextStartedActivity().getDataString());
        assertEquals(200, ((HttpURLConnection) update.openConnection()).getResponseCode());
    }

    /** SyncClientes replaces the local clients with those of the route in CONFIG.AGENTE, status by day; no server or a bad row keeps them. */
    @Test
    public void syncClientesLoadsTheRoute() throws Exception {
        Seed.cliente(db, 1, "C999", "OTRA RUTA", 0, 0);
        // C999 is not on the route, and C101 carries an old name.
        Seed.cliente(db, 2, "C101", "NOMBRE VIEJO", 0, 0);
        Activity activity = Robolectric.buildActivity(MenuConfiguracion.class).setup().get();
        // First a port that was just freed, so the connection is refused, then a server whose only
        // row carries only CODIGO.
        String[] hosts = {"http://127.0.0.1:" + closedPort() + "/", stub.answering("{\"DETALLE\": [{\"CODIGO\": \"C100\"}]}")};
        for (String host : hosts) {
            Seed.config(db, host, "1");
            activity.findViewById(R.id.SyncClientes).performClick();
            ServerStub.awaitSync();
            // Neither failure touches the local clients.
            assertEquals("C101,NOMBRE VIEJO;C999,OTRA RUTA;", rows("SELECT codigo,nombre FROM CLIENTES ORDER BY codigo"));
        }
        Seed.config(db, stub.host, "1");
        activity.findViewById(R.id.SyncClientes).performClick();
        ServerStub.awaitSync();
        // The route replaces the list: C999 is gone, C101 is renamed, each client gets its day
        // status, and C102 has no location.
        assertEquals("C100,ABARROTES LUPITA,19.4326,-99.1332,1;C101,TIENDA EL SOL,19.4411,-99.1467,2;C102,MISCELANEA LA ESQUINA,0,0,3;",
                rows("SELECT codigo,nombre,latitud,longitud,status FROM CLIENTES ORDER BY codigo"));
    }

    /**
     * Binds an ephemeral port and closes the socket on return, so nothing is listening there when
     * the test connects.
     */
    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** bt_recupera_carga loads agent 1's stock; a bad stock value changes nothing; once today has an order it refuses and changes nothing. */
    @Test
    public void recuperaCargaLoadsStockUntilTheDaySells() throws Exception {
        Seed.producto(db, 1, "P001", "AGUA 1L", 10, 0, 0, 0, 0);
        Seed.producto(db, 2, "P003", "GALLETAS 200G", 25.5, 16, 0, 5, 0);
        // P009 starts with stock 4, so a full load that sets it to 0 can be seen.
        Seed.producto(db, 3, "P009", "SIN EXISTENCIA", 1, 0, 0, 0, 4);
        Activity activity = Robolectric.buildActivity(Inventario.class).setup().get();
        // P003's stock is not a number, which must make the whole answer be ignored.
        Seed.config(db, stub.answering("{\"DETALLE\": [{\"CODIGO\": \"P001\", \"EXISTENCIA\": 5}, {\"CODIGO\": \"P003\", \"EXISTENCIA\": \"N/D\"}]}"), "1");
        activity.findViewById(R.id.bt_recupera_carga).performClick();
        assertEquals("", ServerStub.result());
        // P001's valid 5 was not applied either.
        assertEquals("P001,0;P003,0;P009,4;", rows("SELECT codigo,existencia FROM PRODUCTOS ORDER BY codigo"));
        Seed.config(db, stub.host, "1");
        activity.findViewById(R.id.bt_recupera_carga).performClick();
        assertEquals("DESCARGA COMPLETA", ServerStub.result());
        assertEquals("P001,50;P003,10;P009,0;", rows("SELECT codigo,existencia FROM PRODUCTOS ORDER BY codigo"));
        Seed.pedido(db, 1, "C100", "ABARROTES LUPITA", 0);
        // Changes P001 after the order is seeded, so any later load would overwrite the 48.
        db.execSQL("UPDATE PRODUCTOS SET existencia = 48 WHERE codigo = 'P001'");
        activity.findViewById(R.id.bt_recupera_carga).performClick();
        assertEquals("YA NO PUEDES DESCARGAR INVENTARIO YA QUE SE INICIO LA VENTA", ServerStub.result());
        assertEquals("P001,48;P003,10;P009,0;", rows("SELECT codigo,existencia FROM PRODUCTOS ORDER BY codigo"));
    }

    /** surtirPedido: a covered order, with a return line, gets status 2 and its web folio; a short one gets the stub's stock in its lines. */
    @Test
    public void surtirPedidoUploadsTheOrder() throws Exception {
        Seed.pedido(db, 1, "C100", "ABARROTES LUPITA", 0);
        linea(1, 1, "P001", 3);
        linea(2, 1, "P002", 2);
        // Per the test's description, D001 is the return line.
        linea(5, 1, "D001", 2);
        Seed.pedido(db, 2, "C101", "TIENDA EL SOL", 0);
        linea(3, 2, "P001", 1);
        linea(4, 2, "P004", 9);
        // Order 2 asks for more P004 than the stub can cover, plus one 0101.
        linea(6, 2, "0101", 1);
        String resultado = "";
        // Each order is opened in its own EditarPedido, and only the last dialog text, order 2's,
        // is kept.
        for (int pedido = 1; pedido <= 2; pedido++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditarPedido.class).putExtra("pedido", pedido);
            Robolectric.buildActivity(EditarPedido.class, intent).setup().get().findViewById(R.id.surtirPedido).performClick();
            resultado = ServerStub.result();
        }
        // For the short order the stub answers request 0 with the stock available for each line it
        // cannot cover.
        assertEquals("{\"request\": 0, \"detalle\": [{\"CODIGO\": \"P004\", \"existencia\": 5}, {\"CODIGO\": \"0101\", \"existencia\": 0}]}", resultado);
        // Order 1 is marked 2 with web folio 1001, and order 2 stays at 0 with no folio.
        assertEquals("1,2,1001;2,0,0;", rows("SELECT pedido,status,pedidoweb FROM PEDIDOS ORDER BY pedido"));
        // The lista column receives P004's available stock of 5. Ordering by _id puts ids 5 and 6,
        // D001 and 0101, last.
        assertEquals("1,P001,0;1,P002,0;2,P001,0;2,P004,5;1,D001,0;2,0101,0;", rows("SELECT pedido,codigo,lista FROM DETALLE_PEDIDO ORDER BY _id"));
    }

    /** cargar_venta uploads today's orders; bt_recupera_venta replaces the local ones with the stub's, at its prices, and keeps them on a bad answer. */
    @Test
    public void ventaUploadedIsRecovered() throws Exception {
        Seed.cliente(db, 1, "C100", "ABARROTES LUPITA", 19.4, -99.1);
        Seed.pedido(db, 7, "C100", "ABARROTES LUPITA", 0);
        linea(1, 7, "P001", 2);
        linea(2, 7, "P003", 1);
        linea(3, 7, "0101", 1);
        ListaPedidos activity = Robolectric.buildActivity(ListaPedidos.class).setup().get();
        // Uploads today's order 7 through the menu.
        shadowOf(activity).clickMenuItem(R.id.cargar_venta);
        ServerStub.awaitSync();
        // Order 8 exists only locally and was never uploaded.
        Seed.pedido(db, 8, "C101", "NO SUBIDO", 0);
        // An answer that holds a folio but no lines, which recovery must refuse.
        Seed.config(db, stub.answering("[{\"Pedido\": {\"Folio\": 9}}]"), "1");
        shadowOf(activity).clickMenuItem(R.id.bt_recupera_venta);
        ServerStub.awaitSync();
        // After the bad answer, both local orders remain.
        assertEquals("7,C100;8,C101;", rows("SELECT pedido,codigo FROM PEDIDOS ORDER BY pedido"));
        Seed.config(db, stub.host, "1");
        shadowOf(activity).clickMenuItem(R.id.bt_recupera_venta);
        ServerStub.awaitSync();
        // Recovery from the stub leaves only order 7; the local order 8 is dropped.
        assertEquals("7,C100,ABARROTES LUPITA;", rows("SELECT pedido,codigo,cliente FROM PEDIDOS"));
        // Prices come from the stub, and each total is quantity times price, e.g. 2 × 10 = 20 for
        // P001. The 0101 line carries 0.
        assertEquals("7,0101,1,0101,0,0;7,P001,2,AGUA 1L,10,20;7,P003,1,GALLETAS 200G,25.5,25.5;",
                rows("SELECT pedido,codigo,cantidad,producto,precio,total FROM DETALLE_PEDIDO ORDER BY codigo"));
    }

    /**
     * A positional insert. The code is passed twice, so it also fills the product-name column,
     * which is why 0101 shows as its own name after recovery. The remaining columns are a fixed 1
     * and zeros.
     */
    private void linea(int id, int pedido, String codigo, int cantidad) {
        db.execSQL("INSERT INTO DETALLE_PEDIDO VALUES (?,?,?,?,?,1,0,0,0,0,0,0,0)", new Object[]{id, pedido, codigo, cantidad, codigo});
    }

    /**
     * Joins each row's columns with "," and ends each row with ";", e.g. two rows of two columns
     * give "7,C100;8,C101;". An empty result gives "".
     */
    private String rows(String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) out.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
            }
        }
        return out.toString();
    }
}
