package com.dantsu.escposprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class EscPosPrinterTest {

    static final String RESET = "\u001b@\u001bt\u0010";

    /** A printer whose connection keeps what is sent. */
    public static class Capture extends DeviceConnection {
        public final ByteArrayOutputStream out = new ByteArrayOutputStream();

        @Override
        public DeviceConnection connect() {
            outputStream = out;
            return this;
        }

        @Override
        public DeviceConnection disconnect() {
            outputStream = null;
            return this;
        }

        public String text() {
            return new String(out.toByteArray(), Charset.forName("windows-1252"));
        }
    }

    static String print(String text) throws Exception {
        Capture printer = new Capture();
        new EscPosPrinter(printer, 203, 48f, 32).printFormattedText(text);
        return printer.text();
    }

    static String sp(int n) {
        return " ".repeat(n);
    }

    /** [L]/[C]/[R] columns share the 32 characters, each padded by its alignment; a wider column keeps its width. */
    @Test
    public void columnsFillTheLineByTheirAlignment() throws Exception {
        assertEquals(RESET + "ab" + sp(9) + sp(4) + "cd" + sp(5) + sp(8) + "ef\n", print("[L]ab[C]cd[R]ef\n"));
        assertEquals(RESET + sp(14) + "abcd" + sp(14) + "\n" + sp(28) + "abcd\n", print("[C]abcd\n[R]abcd\n"));
        assertEquals(RESET + "a".repeat(20) + sp(11) + "x\n", print("[L]" + "a".repeat(20) + "[R]x\n"));
    }

    /** Each tag writes its style command when opened and the normal one when closed; a stray closing tag is passed over. */
    @Test
    public void tagsSwitchTheirStyleOnAndOff() throws Exception {
        assertEquals(RESET + "\u001bE\u0001x\u001bE\u0000y\u001b-\u0001z\u001b-\u0002w\u001d!\u0001\u001b-\u0000t\u001d!\u0000v" + sp(26) + "\n",
                print("[L]<b>x</b>y<u>z</u><u type='double'>w</u><font size='tall'>t</font>v\n"));
        assertEquals(RESET + sp(14) + "\u001d!\u0010ab\u001d!\u0000" + sp(14) + "\n", print("[C]<font size='wide'>ab</font>\n"));
        assertEquals(RESET + "a</i>" + sp(27) + "\n", print("[L]</b>a</i>\n"));
    }

    /** Every barcode type sends GS k with its type and the code completed with its check digit, aligned as its column. */
    @Test
    public void goodBarcodesAreSentWithTheirType() throws Exception {
        assertEquals(
                RESET + "\u001ba\u0001\u001dh\u0050\u001dw\u0002\u001dH\u0002\u001dk\u0043\r8312547845511\n",
                print("[C]<barcode type='ean13' height='10'>831254784551</barcode>\n"));
        String[][] cases = {{"ean8", "1234567", "D", "12345670"}, {"upca", "12345678901", "A", "123456789012"},
                {"upce", "0123456", "B", "01234565"}, {"128", "AB{1", "I", "{BAB{{1"}, {"39", "CODE-39", "E", "CODE-39"}};
        for (String[] c : cases) {
            String sent = print("[L]<barcode type='" + c[0] + "' text='none'>" + c[1] + "</barcode>\n");
            assertTrue(c[0], sent.contains("\u001dH\u0000\u001dk" + c[2] + (char) c[3].length() + c[3] + "\n"));
        }
    }

    /** A bad code of each type is an EscPosBarcodeException, a bad attribute an EscPosParserException; neither connects. */
    @Test
    public void badBarcodesAreRefusedBeforeConnecting() {
        String[][] bad = {{"ean8", "12345671"}, {"ean13", "8312547845512"}, {"upca", "12345"}, {"upce", "2123456"},
                {"128", "caf\u00e9"}, {"39", "abc"}};
        Capture printer = new Capture();
        EscPosPrinter escPos = new EscPosPrinter(printer, 203, 48f, 32);
        for (String[] b : bad) {
            assertThrows(b[0], EscPosBarcodeException.class,
                    () -> escPos.printFormattedText("[C]<barcode type='" + b[0] + "'>" + b[1] + "</barcode>\n"));
        }
        assertThrows(EscPosParserException.class, () -> escPos.printFormattedText("[C]<barcode height='abc'>12345670</barcode>\n"));
        assertThrows(EscPosParserException.class, () -> escPos.printFormattedText("[C]<barcode type='qr'>12345670</barcode>\n"));
        assertEquals(0, printer.out.size());
        assertFalse(printer.isConnected());
    }

    /** write appends; send unconnected throws and keeps the bytes; a successful send clears them. */
    @Test
    public void sendKeepsTheQueueUntilItIsSent() throws Exception {
        Capture printer = new Capture();
        printer.write(new byte[]{1, 2});
        printer.write(new byte[]{3});
        assertThrows(EscPosConnectionException.class, printer::send);
        printer.connect();
        printer.send();
        printer.send();
        assertArrayEquals(new byte[]{1, 2, 3}, printer.out.toByteArray());
    }
}
