package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.dantsu.escposprinter.textparser.PrinterTextParser;
import com.dantsu.escposprinter.textparser.PrinterTextParserLine;

/**
 * This class prints formatted text on an ESC/POS printer of a given size.
 */
public class EscPosPrinter {
    private EscPosPrinterCommands printer;
    private int printerDpi;
    private float printerWidthMM;
    private int printerNbrCharactersPerLine;

    /**
     * @param printerConnection           connection to the printer
     * @param printerDpi                  printer resolution, in dots per inch
     * @param printerWidthMM              printable width, in millimeters
     * @param printerNbrCharactersPerLine characters of the normal font that fit on a line
     */
    public EscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printer = new EscPosPrinterCommands(printerConnection);
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    /**
     * Get the number of characters of the normal font that fit on a line.
     */
    public int getPrinterNbrCharactersPerLine() {
        return this.printerNbrCharactersPerLine;
    }

    /**
     * Get the printable width in dots.
     */
    public int getPrinterWidthPx() {
        return this.mmToPx(this.printerWidthMM);
    }

    /**
     * Convert millimeters to printer dots, e.g. 10 mm at 203 dpi gives 80.
     */
    public int mmToPx(float mm) {
        // 25.4 mm make an inch, and the result rounds to the nearest dot. For example, 48 mm at
        // 203 dpi is 383.6, which gives 384.
        return Math.round(mm * ((float) this.printerDpi) / 25.4f);
    }

    /**
     * Parse the formatted text, then connect, print it, send it and disconnect. The text is parsed
     * before connecting, so a text with a bad tag or barcode never opens the connection.
     */
    public EscPosPrinter printFormattedText(String text) throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        // A new parser each time, so tags left open by an earlier text never carry into this one.
        PrinterTextParserLine[] lines = new PrinterTextParser(this).parse(text);
        // reset() comes right after connect(), so the styles tracked by the commands object match
        // the printer from the first line.
        this.printer.connect().reset();
        try {
            for (PrinterTextParserLine line : lines) {
                line.print(this.printer);
            }
            // send() is reached only when every line was written, so an encoding error in any line
            // means nothing is sent.
            this.printer.send();
        } finally {
            // This runs even when printing or sending throws, so the connection never stays open
            // after this method.
            this.printer.disconnect();
        }
        return this;
    }
}
