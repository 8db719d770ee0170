package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * Code 128 barcode in code set B (printable ASCII). The data sent starts with "{B", and a "{" of
 * the code is sent as "{{". Its width is start, characters, check and stop: 11 modules each, plus 2.
 */
public class Barcode128 extends Barcode {
    /**
     * @throws EscPosBarcodeException if the code is empty, too long or not printable ASCII
     */
    public Barcode128(EscPosPrinter printer, String code, float widthMM, float heightMM, int textPosition) throws EscPosBarcodeException {
        // The modules count the code characters, not the escaped ones. "ABC" gives (3 + 3) * 11 +
        // 2 = 68. This call runs before the check below.
        super(printer, TYPE_128, "{B" + code.replace("{", "{{"), (code.length() + 3) * 11 + 2, widthMM, heightMM, textPosition);
        // The 255 limit covers the data as sent: "{B" plus the code with each "{" doubled. That
        // limit lets n of GS k fit in a byte.
        if (!code.matches("[\\x20-\\x7E]+") || this.getCode().length() > 255) {
            throw new EscPosBarcodeException("Code 128 code must be 1 to 253 printable ASCII characters.");
        }
    }
}
