package com.dantsu.escposprinter.barcode;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;

/**
 * UPC-E barcode: number system (0 or 1), 6 digits and the check digit of the UPC-A code they
 * stand for, 51 modules wide.
 */
public class BarcodeUPCE extends Barcode {
    /**
     * @param code 7 digits, or 8 with a right check digit
     * @throws EscPosBarcodeException if the code is wrong
     */
    public BarcodeUPCE(EscPosPrinter printer, String code, float widthMM, float heightMM, int textPosition) throws EscPosBarcodeException {
        super(printer, TYPE_UPCE, withUpceCheckDigit(code), 51, widthMM, heightMM, textPosition);
    }

    /**
     * Expand the code to its UPC-A form (the last of the 6 digits tells how), take that check
     * digit, and give the 8 digits.
     */
    private static String withUpceCheckDigit(String code) throws EscPosBarcodeException {
        // The number system is 0 or 1, followed by 6 digits and an optional seventh that is the
        // check digit.
        if (!code.matches("[01][0-9]{6,7}")) {
            throw new EscPosBarcodeException("UPC-E code must be 0 or 1 then 6 digits, and an optional check digit.");
        }
        // d holds the six digits without the number system and check digit.
        String d = code.substring(1, 7);
        String expanded;
        switch (d.charAt(5)) {
            case '0':
            case '1':
            case '2':
                // A last digit of 0 to 2 goes after the first two digits. For example, "123450"
                // gives "1200000345".
                expanded = d.substring(0, 2) + d.charAt(5) + "0000" + d.substring(2, 5);
                break;
            case '3':
                // A last digit of 3 keeps three leading digits and two trailing ones.
                expanded = d.substring(0, 3) + "00000" + d.substring(3, 5);
                break;
            case '4':
                // A last digit of 4 keeps four leading digits and one trailing one.
                expanded = d.substring(0, 4) + "00000" + d.charAt(4);
                break;
            default:
                // A last digit of 5 to 9 stays as the final digit, after five leading digits.
                expanded = d.substring(0, 5) + "0000" + d.charAt(5);
        }
        // The number system plus 10 digits make the 11 UPC-A data digits. Their check digit is the
        // one UPC-E carries.
        String upca = withCheckDigit(code.charAt(0) + expanded, 12);
        // The code sent is the number system, six digits and the UPC-A check digit.
        String full = code.substring(0, 7) + upca.charAt(11);
        if (code.length() == 8 && !code.equals(full)) {
            throw new EscPosBarcodeException("Invalid barcode check digit.");
        }
        return full;
    }
}
