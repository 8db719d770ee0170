/*
 * Builds one barcode element for the text parser from a tag's alignment letter, its attribute
 * table and the code text, and later prints it. The constructor reaches the printer through the
 * column, its line and its parser, reads height, width, text position and type from the
 * attributes, and passes them to one of six barcode classes. Any EscPosBarcodeException comes from
 * those barcode constructors. print later sends the alignment and then the barcode to the command
 * stream, and length reports the printer's full characters per line as the element's width.
 */
package com.dantsu.escposprinter.textparser;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.barcode.Barcode;
import com.dantsu.escposprinter.barcode.Barcode128;
import com.dantsu.escposprinter.barcode.Barcode39;
import com.dantsu.escposprinter.barcode.BarcodeEAN13;
import com.dantsu.escposprinter.barcode.BarcodeEAN8;
import com.dantsu.escposprinter.barcode.BarcodeUPCA;
import com.dantsu.escposprinter.barcode.BarcodeUPCE;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.Hashtable;

/**
 * This class allow to create the bar code to print.
 */
public class PrinterTextParserBarcode implements IPrinterTextParserElement {
    /**
     * Alignment command bytes taken from EscPosPrinterCommands, chosen from the tag's alignment
     * letter and sent just before the barcode.
     */
    private byte[] align;
    private Barcode barcode;
    /**
     * Width this element claims in its line; it is always the printer's number of characters per
     * line, whatever the code's length.
     */
    private int length;

    /**
     * Declaration of a new barcode element.
     *
     * @throws EscPosParserException if an attribute is invalid
     * @throws EscPosBarcodeException if the barcode cannot be built
     */
    public PrinterTextParserBarcode(PrinterTextParserColumn printerTextParserColumn, String textAlign, Hashtable<String, String> barcodeAttributes, String code) throws EscPosParserException, EscPosBarcodeException {
        // The same printer object is passed to every barcode constructor below and also supplies
        // the line width.
        EscPosPrinter printer = printerTextParserColumn.getLine().getTextParser().getPrinter();

        // Surrounding whitespace is removed, so " 4006381333931 " reaches the barcode class as 13
        // digits.
        code = code.trim();
        this.align = EscPosPrinterCommands.TEXT_ALIGN_LEFT;

        // Values used when an attribute is absent: height 10, width 0 and text 2, below the bars.
        // The type is always set again from strType further down.
        int type = 1;
        float width = 0;
        float height = 10;
        // text position: 0 = none, 1 = above, 2 = below
        int text = 2;

        // Only "C" and "R" change the alignment; any other letter, such as "L", keeps the left
        // alignment set above.
        switch(textAlign) {
            case "C" :
                this.align = EscPosPrinterCommands.TEXT_ALIGN_CENTER;
                break;
            case "R" :
                this.align = EscPosPrinterCommands.TEXT_ALIGN_RIGHT;
        }

        this.length = printer.getPrinterNbrCharactersPerLine();

        // Get height
        if(barcodeAttributes.containsKey("height")) {
            String strHeight = barcodeAttributes.get("height");
            if (strHeight == null) {
                throw new EscPosParserException("Invalid barcode attribute: height");
            } else {
                try {
                    // For example, height='15.5' gives 15.5, while height='abc' throws
                    // EscPosParserException rather than keeping the default 10.
                    height = Float.parseFloat(strHeight);
                } catch (NumberFormatException e) {
                    throw new EscPosParserException("Invalid barcode height value");
                }
            }
        }

        // Get width
        if(barcodeAttributes.containsKey("width")) {
            String strWidth = barcodeAttributes.get("width");
            if (strWidth == null) {
                throw new EscPosParserException("Invalid barcode attribute: width");
            } else {
                try {
                    // Parsed the same way as height; without the attribute, width 0 is passed on
                    // unchanged to the barcode class.
                    width = Float.parseFloat(strWidth);
                } catch (NumberFormatException e) {
                    throw new EscPosParserException("Invalid barcode width value");
                }
            }
        }

        // Get text position
        if(barcodeAttributes.containsKey("text")) {
            String strText = barcodeAttributes.get("text");
            if (strText == null) {
                throw new EscPosParserException("Invalid barcode attribute: text");
            }
            // Only "none" (0) and "above" (1) are recognised; any other value, including "below"
            // or a misspelling, keeps the default 2.
            switch (strText) {
                case "none":
                    text = 0;
                    break;
                case "above":
                    text = 1;
                    break;
            }
        }
        // Without a type attribute the barcode is built as EAN-13.
        String strType = "ean13";
        if(barcodeAttributes.containsKey("type")) {
            strType = barcodeAttributes.get("type");
            if (strType == null) {
                throw new EscPosParserException("Invalid barcode attribute : type");
            }
        }

        // The name is mapped to a number first and the number to a class second; an unknown name
        // such as "qr" becomes -1 and reaches the throwing default of the next switch.
        switch (strType) {
            case "ean8":
                type = 0;
                break;
            case "ean13":
                type = 1;
                break;
            case "upca":
                type = 2;
                break;
            case "upce":
                type = 3;
                break;
            case "128":
                type = 4;
                break;
            case "39":
                type = 5;
                break;
            default:
                type = -1;
                break;
        }

        // Each class receives the same printer, trimmed code and parsed width, height and text
        // position.
        switch (type) {
            case 0:
                this.barcode = new BarcodeEAN8(printer, code, width, height, text);
                break;
            case 1:
                this.barcode = new BarcodeEAN13(printer, code, width, height, text);
                break;
            case 2:
                this.barcode = new BarcodeUPCA(printer, code, width, height, text);
                break;
            case 3:
                this.barcode = new BarcodeUPCE(printer, code, width, height, text);
                break;
            case 4:
                this.barcode = new Barcode128(printer, code, width, height, text);
                break;
            case 5:
                this.barcode = new Barcode39(printer, code, width, height, text);
                break;
            default:
                throw new EscPosParserException("Invalid barcode attribute : type");
        }
    }

    @Override
    public int length() throws EscPosEncodingException {
        return this.length;
    }

    @Override
    public PrinterTextParserBarcode print(EscPosPrinterCommands printerSocket) {
        // The alignment is set first so that it takes effect for the barcode printed immediately
        // after it.
        printerSocket
                .setAlign(this.align)
                .printBarcode(this.barcode);
        return this;
    }
}
