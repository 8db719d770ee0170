package com.dantsu.thermalprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.dantsu.escposprinter.EscPosPrinterTest.Capture;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.thermalprinter.async.AsyncEscPosPrint;
import com.dantsu.thermalprinter.async.AsyncEscPosPrinter;
import com.dantsu.thermalprinter.async.AsyncTcpEscPosPrint;
import com.dantsu.thermalprinter.async.AsyncUsbEscPosPrint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PrinterConnectionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static UsbDevice usbPrinter(String name, int endpointAddress) {
        UsbInterface usbInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        usbInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(endpointAddress, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        return new UsbDevice.Builder(name, 0x0416, 0x5011, 0, 0, 0, "maker", "POS-58", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /** UsbConnection sends the queued bytes by bulk transfer to the bulk OUT endpoint; a device without one cannot connect, nor send. */
    @Test
    public void usbConnectionSendsToTheBulkOutEndpoint() throws Exception {
        UsbManager manager = context.getSystemService(UsbManager.class);
        shadowOf(manager).addOrUpdateUsbDevice(usbPrinter("/dev/bus/usb/001/002", UsbConstants.USB_DIR_OUT | 1), true);
        shadowOf(manager).addOrUpdateUsbDevice(usbPrinter("/dev/bus/usb/001/003", UsbConstants.USB_DIR_IN | 1), true);

        UsbConnection printer = new UsbConnection(manager, manager.getDeviceList().get("/dev/bus/usb/001/002")).connect();
        printer.write(new byte[]{0x1B, 0x40, 'o', 'k'});
        printer.send();
        UsbDeviceConnection usb = ReflectionHelpers.getField(ReflectionHelpers.getField(printer, "outputStream"), "usbConnection");
        InputStream received = shadowOf(usb).getOutgoingDataStream();
        assertArrayEquals(new byte[]{0x1B, 0x40, 'o', 'k'}, received.readNBytes(received.available()));
        printer.disconnect();
        assertFalse(printer.isConnected());

        UsbConnection inOnly = new UsbConnection(manager, manager.getDeviceList().get("/dev/bus/usb/001/003"));
        assertThrows(EscPosConnectionException.class, inOnly::connect);
        assertFalse(inOnly.isConnected());
        assertThrows(EscPosConnectionException.class, inOnly::send);
    }

    /** The USB and TCP print tasks print on the connection they are given and report success, or the error's code. */
    @Test
    public void asyncUsbAndTcpTasksPrintOnTheGivenConnection() throws Exception {
        Capture usb = new Capture(), tcp = new Capture(), bad = new Capture();
        int[] results = new int[3];
        new AsyncUsbEscPosPrint(context, into(results, 0)).execute(new AsyncEscPosPrinter(usb, 203, 48f, 32).addTextToPrint("[R]usb\n"));
        new AsyncTcpEscPosPrint(context, into(results, 1)).execute(new AsyncEscPosPrinter(tcp, 203, 48f, 32).addTextToPrint("[L]<b>tcp</b>\n"));
        new AsyncTcpEscPosPrint(context, into(results, 2)).execute(new AsyncEscPosPrinter(bad, 203, 48f, 32).addTextToPrint("[L]<font size='huge'>x\n"));
        for (int i = 0; i < 500 && (results[0] == 0 || results[1] == 0 || results[2] == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertArrayEquals(new int[]{AsyncEscPosPrint.FINISH_SUCCESS, AsyncEscPosPrint.FINISH_SUCCESS, AsyncEscPosPrint.FINISH_PARSER_ERROR}, results);
        assertEquals("\u001b@\u001bt\u0010" + " ".repeat(29) + "usb\n", usb.text());
        assertEquals("\u001b@\u001bt\u0010\u001bE\u0001tcp\u001bE\u0000" + " ".repeat(29) + "\n", tcp.text());
        assertEquals(0, bad.out.size());
    }

    private static AsyncEscPosPrint.OnPrintFinished into(int[] results, int index) {
        return new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                results[index] = codeException;
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                results[index] = AsyncEscPosPrint.FINISH_SUCCESS;
            }
        };
    }
}
