package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * EAN13 barcode: 12 digits and a check digit, 95 modules wide.
 */
public class BarcodeEAN13 extends Barcode {
    /**
     * @param code 12 digits, or 13 with a right check digit
     * @throws EscPosBarcodeException if the code is wrong
     */
    public BarcodeEAN13(EscPosPrinter printer, String code, float widthMM, float heightMM, int textPosition) throws EscPosBarcodeException {
        // withCheckDigit runs before the width is computed. The code sent is always 13 digits with
        // a checked check digit.
        super(printer, TYPE_EAN13, withCheckDigit(code, 13), 95, widthMM, heightMM, textPosition);
    }
}
