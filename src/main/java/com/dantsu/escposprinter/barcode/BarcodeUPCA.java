package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * UPCA barcode: 11 digits and a check digit, 95 modules wide.
 */
public class BarcodeUPCA extends Barcode {
    /**
     * @param code 11 digits, or 12 with a right check digit
     * @throws EscPosBarcodeException if the code is wrong
     */
    public BarcodeUPCA(EscPosPrinter printer, String code, float widthMM, float heightMM, int textPosition) throws EscPosBarcodeException {
        // withCheckDigit runs before the width is computed. The code sent is always 12 digits with
        // a checked check digit.
        super(printer, TYPE_UPCA, withCheckDigit(code, 12), 95, widthMM, heightMM, textPosition);
    }
}
