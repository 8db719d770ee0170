package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * Code 39 barcode: 0-9, A-Z, space and - . $ / + %, no check digit. Its width is taken as 13
 * modules per character with the start and stop characters (wide bars twice the narrow ones).
 */
public class Barcode39 extends Barcode {
    /**
     * @throws EscPosBarcodeException if the code is empty, too long or has another character
     */
    public Barcode39(EscPosPrinter printer, String code, float widthMM, float heightMM, int textPosition) throws EscPosBarcodeException {
        // "ABC" gives (3 + 2) * 13 = 65 modules. This call runs before the check below.
        super(printer, TYPE_39, code, (code.length() + 2) * 13, widthMM, heightMM, textPosition);
        // At most 255 characters, so n of GS k fits in a byte.
        if (!code.matches("[0-9A-Z \\-.$/+%]{1,255}")) {
            throw new EscPosBarcodeException("Code 39 code must be 1 to 255 of 0-9 A-Z space - . $ / + %.");
        }
    }
}
