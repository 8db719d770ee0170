package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * A barcode ready for GS k, with the values of GS h, GS w and GS H.
 */
public abstract class Barcode {
    /**
     * These are m values of GS k function B, which takes n and then the data.
     */
    public static final int TYPE_UPCA = 65;
    public static final int TYPE_UPCE = 66;
    public static final int TYPE_EAN13 = 67;
    public static final int TYPE_EAN8 = 68;
    public static final int TYPE_39 = 69;
    public static final int TYPE_128 = 73;

    private int barcodeType;
    private String code;
    private int colWidth;
    private int height;
    private int textPosition;

    /**
     * @param barcodeType  m of GS k (function B)
     * @param code         data of GS k, as sent
     * @param modules      width of the whole symbol in narrow bars
     * @param widthMM      wanted width; the module width is the nearest the printer has (2 to 6
     *                     dots), without going past the paper when it can
     * @param heightMM     bar height (1 to 255 dots)
     * @param textPosition 0 = none, 1 = above, 2 = below
     */
    protected Barcode(EscPosPrinter printer, int barcodeType, String code, int modules, float widthMM, float heightMM, int textPosition) {
        this.barcodeType = barcodeType;
        this.code = code;
        // The wanted width is capped at the printable width, so a too-wide request is fitted to
        // the paper first.
        int widthPx = Math.min(printer.mmToPx(widthMM), printer.getPrinterWidthPx());
        // Integer division takes the module width down. For example, 40 mm at 203 dpi is 320 dots,
        // and 320 / 95 modules for EAN13 gives 3. The floor of 2 can make the symbol wider than
        // asked.
        this.colWidth = Math.max(2, Math.min(6, widthPx / modules));
        // For example, 10 mm at 203 dpi gives 79 dots.
        this.height = Math.max(1, Math.min(255, printer.mmToPx(heightMM)));
        this.textPosition = textPosition;
    }

    /**
     * Check a code of digits and give it with its check digit (weights 3 and 1 from the right).
     *
     * @param length digits with the check digit; the code may have it or not
     * @throws EscPosBarcodeException if the code is not digits, has a wrong length or check digit
     */
    protected static String withCheckDigit(String code, int length) throws EscPosBarcodeException {
        // Only length - 1 or length digits are accepted. Any other character or length is
        // rejected.
        if (!code.matches("[0-9]+") || (code.length() != length - 1 && code.length() != length)) {
            throw new EscPosBarcodeException("Barcode code must be " + (length - 1) + " or " + length + " digits.");
        }
        // The check digit is always computed from the data digits, whether or not the code carries
        // one.
        String data = code.substring(0, length - 1);
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            // i counts from the right, so the rightmost data digit has weight 3. For example,
            // "1234567" gives 7*3+6+5*3+4+3*3+2+1*3 = 60.
            int digit = data.charAt(data.length() - 1 - i) - '0';
            sum += (i % 2 == 0) ? digit * 3 : digit;
        }
        // The outer % 10 turns 10 into 0. A sum of 60 gives check digit 0, so "1234567" becomes
        // "12345670".
        String full = data + ((10 - sum % 10) % 10);
        // A given check digit must equal the computed one. Otherwise the code is rejected.
        if (code.length() == length && !code.equals(full)) {
            throw new EscPosBarcodeException("Invalid barcode check digit.");
        }
        return full;
    }

    public int getBarcodeType() {
        return this.barcodeType;
    }

    public String getCode() {
        return this.code;
    }

    public int getColWidth() {
        return this.colWidth;
    }

    public int getHeight() {
        return this.height;
    }

    public int getTextPosition() {
        return this.textPosition;
    }
}
