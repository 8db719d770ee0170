package com.dantsu.thermalprinter.async;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.util.ArrayList;

/**
 * The data of a print job: the connection, the printer size and the formatted texts to print.
 */
public class AsyncEscPosPrinter {
    private DeviceConnection printerConnection;
    private int printerDpi;
    private float printerWidthMM;
    private int printerNbrCharactersPerLine;
    /**
     * Starts empty, so a job with nothing added prints no text.
     */
    private ArrayList<String> textsToPrint = new ArrayList<>();

    /**
     * @param printerConnection a connection, or null to let the print task choose one
     */
    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerConnection = printerConnection;
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    public DeviceConnection getPrinterConnection() {
        return this.printerConnection;
    }

    /**
     * Set the connection, for a task that chose one.
     */
    public AsyncEscPosPrinter setPrinterConnection(DeviceConnection printerConnection) {
        // Replaces any connection given to the constructor.
        this.printerConnection = printerConnection;
        return this;
    }

    public int getPrinterDpi() {
        return this.printerDpi;
    }

    public float getPrinterWidthMM() {
        return this.printerWidthMM;
    }

    public int getPrinterNbrCharactersPerLine() {
        return this.printerNbrCharactersPerLine;
    }

    /**
     * Add a formatted text; each is printed in turn.
     */
    public AsyncEscPosPrinter addTextToPrint(String textToPrint) {
        // Texts are printed in the order added, and a text added twice is printed twice.
        this.textsToPrint.add(textToPrint);
        return this;
    }

    public String[] getTextsToPrint() {
        // A new array on each call, so changing it does not change the texts to print.
        return this.textsToPrint.toArray(new String[0]);
    }
}
