package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * EAN8 barcode: 7 digits and a check digit, 67 modules wide.
 */
public class BarcodeEAN8 extends Barcode {
    /**
     * @param code 7 digits, or 8 with a right check digit
     * @throws EscPosBarcodeException if the code is wrong
     */
    public BarcodeEAN8(EscPosPrinter printer, String code, float widthMM, float heightMM, int textPosition) throws EscPosBarcodeException {
        // withCheckDigit runs before the width is computed. The code sent is always 8 digits with
        // a checked check digit.
        super(printer, TYPE_EAN8, withCheckDigit(code, 8), 67, widthMM, heightMM, textPosition);
    }
}
