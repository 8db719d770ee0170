package com.dantsu.escposprinter.textparser;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;

/**
 * An element of a column: a styled text or a barcode.
 */
public interface IPrinterTextParserElement {
    /**
     * Width taken on the line, in characters of the normal font.
     */
    int length() throws EscPosEncodingException;

    /**
     * Write the element to the printer.
     */
    IPrinterTextParserElement print(EscPosPrinterCommands printerSocket) throws EscPosEncodingException;
}
