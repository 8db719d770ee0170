package com.dantsu.thermalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dantsu.thermalprinter.Clases.DatosPhone;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.Pedidos.ListaPedidos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DayEndCutTest {

    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @Before
    public void grantBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Pairs one device; the shadow socket it opens writes into {@link #sent}. */
    private void pair(BluetoothClass bluetoothClass) throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setBluetoothClass(bluetoothClass);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                sent.write(b, off, len);
            }
        });
    }

    /** Runs the menu's action_corte and waits for the print callback's log. */
    private String cut() throws Exception {
        ListaPedidos activity = Robolectric.buildActivity(ListaPedidos.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_corte);
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Async.OnPrintFinished").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, ShadowLog.getLogsForTag("Async.OnPrintFinished").size());
        return ShadowLog.getLogsForTag("Async.OnPrintFinished").get(0).msg;
    }

    private static String row(String left, String right) {
        return "\n" + left + " ".repeat(32 - left.length() - right.length()) + right + "\n";
    }

    /** The day-end cut prints today's completed sales, returns, expenses and their total on the first paired printer. */
    @Test
    public void dayEndCutPrintsTheDaysTotalsOnThePairedPrinter() throws Exception {
        SQLiteDatabase db = Seed.db();
        Seed.producto(db, 1, "P1", "COCA 600", 10, 16, 0, 0, 50);
        Seed.producto(db, 2, "P2", "PAN BIMBO", 25, 0, 0, 10, 50);
        Seed.producto(db, 3, "D001", "DEVOLUCION", 5, 0, 0, 0, 0);
        Seed.pedido(db, 1, "C1", "TIENDA UNO", 2);
        Pedidos pedido = new Pedidos(db, 1);
        pedido.add_productos("P1", 3.0, 1);
        pedido.add_productos("P2", 2.0, 1);
        pedido.add_dev("D001", 2.0);
        for (Object[] gasto : new Object[][]{{"GASOLINA", 30}, {"TALACHA", 12.5}}) {
            db.execSQL("INSERT INTO GASTOS (tipo,producto,importe,fecha) VALUES (1,?,?,?)", new Object[]{gasto[0], gasto[1], DatosPhone.date()});
        }
        pair(null);

        assertTrue(cut().contains("Print is finished"));
        String ticket = new String(sent.toByteArray(), Charset.forName("windows-1252"));
        NumberFormat money = NumberFormat.getCurrencyInstance();
        assertTrue(ticket.startsWith("\u001b@\u001bt\u0010"));
        assertTrue(ticket.contains("\n" + " ".repeat(8) + "\u001d!\u0001 VENTA DEL DIA \u001d!\u0000" + " ".repeat(9) + "\n"));
        assertTrue(ticket.contains("\u001b-\u0002FECHA: " + DatosPhone.date()));
        assertTrue(ticket.contains("\u001bE\u0001 COCA 600 \u001bE\u0000") && ticket.contains("\u001bE\u0001 CANTIDAD :3.00 \u001bE\u0000"));
        assertTrue(ticket.contains(row(" IMPORTE : ", " " + money.format(34.8))));
        assertTrue(ticket.contains("\u001bE\u0001 PAN BIMBO \u001bE\u0000") && ticket.contains("\u001bE\u0001 CANTIDAD :2.00 \u001bE\u0000"));
        assertTrue(ticket.contains(row(" IMPORTE : ", " " + money.format(45))));
        assertTrue(ticket.contains(row(" DEVOLUCION: ", money.format(-10) + " ")));
        assertTrue(ticket.contains(row("    --GASOLINA: ", money.format(30) + " ")));
        assertTrue(ticket.contains(row("    --TALACHA: ", money.format(12.5) + " ")));
        String total = money.format(34.8 + 45 - 10 - 42.5);
        assertTrue(ticket.contains("\u001d!\u0001\u001bE\u0001TOTAL :\u001d!\u0000\u001bE\u0000" + " ".repeat(15 - total.length())
                + "\u001d!\u0001" + total + "\u001d!\u0000 \n"));
    }

    /** With no paired printer (only a phone), the cut ends in the error callback. */
    @Test
    public void dayEndCutWithoutAPrinterEndsInError() throws Exception {
        pair(new BluetoothClass(BluetoothClass.Device.PHONE_SMART));
        assertTrue(cut().contains("An error occurred"));
        assertEquals(0, sent.size());
    }
}
