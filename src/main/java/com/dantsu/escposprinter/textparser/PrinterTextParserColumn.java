/*
 * Turns the text of one column into a list of elements: runs of plain text that carry the styles
 * of the tags open at their point, and barcodes. Tag state lives in the shared PrinterTextParser,
 * so a tag opened here still styles the columns and lines that follow until it is closed. When
 * printing, the line gives a width, and the column pads its content with plain spaces placed by
 * its alignment.
 */
package com.dantsu.escposprinter.textparser;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.ArrayList;

/**
 * A column of a line: texts styled by the open tags, and barcodes.
 */
public class PrinterTextParserColumn {
    private PrinterTextParserLine line;
    private String align;
    private ArrayList<IPrinterTextParserElement> elements = new ArrayList<>();

    /**
     * Parse the column text. Only b, u, font and barcode are tags; anything else between < and >
     * is printed as text.
     *
     * @param align "L", "C" or "R"
     * @throws EscPosParserException if a font size is unknown, a barcode is not closed or a
     *                               barcode attribute is invalid
     * @throws EscPosBarcodeException if a barcode code is invalid
     */
    public PrinterTextParserColumn(PrinterTextParserLine line, String align, String text) throws EscPosParserException, EscPosBarcodeException {
        this.line = line;
        this.align = align;
        PrinterTextParser textParser = line.getTextParser();
        StringBuilder buffer = new StringBuilder();
        int pos = 0;
        while (pos < text.length()) {
            // If there is no '<', or no '>' after it, the rest of the text is literal; for example
            // "a<b" is kept as the text "a<b".
            int open = text.indexOf('<', pos);
            int close = open == -1 ? -1 : text.indexOf('>', open);
            if (close == -1) {
                buffer.append(text.substring(pos));
                break;
            }
            buffer.append(text, pos, open);
            pos = close + 1;
            String tagText = text.substring(open, pos);
            // The name must end at a space or at '>', so "<br>" or "<bold>" stays in the buffer
            // and is printed as text.
            if (!tagText.matches("(?i)</?(b|u|font|barcode)( [^>]*)?>")) {
                buffer.append(tagText);
                continue;
            }
            // The text before the tag keeps the styles it was written with.
            this.addString(buffer);
            PrinterTextParserTag tag = new PrinterTextParserTag(tagText);
            // A closing tag removes only the innermost open tag of that name; any attributes on it
            // are not read.
            if (tag.isCloseTag()) {
                textParser.closeTag(tag.getTagName());
                continue;
            }
            switch (tag.getTagName()) {
                case "b":
                    textParser.openTag("b", EscPosPrinterCommands.TEXT_WEIGHT_BOLD);
                    break;
                case "u":
                    // Any type other than 'double', or no type at all, gives the single underline.
                    textParser.openTag("u", "double".equals(tag.getAttribute("type")) ? EscPosPrinterCommands.TEXT_UNDERLINE_LARGE : EscPosPrinterCommands.TEXT_UNDERLINE_ON);
                    break;
                case "font":
                    textParser.openTag("font", fontSize(tag.getAttribute("size")));
                    break;
                case "barcode":
                    // The barcode content is the raw text up to the next "</barcode>", searched
                    // exactly in lower case, and tags inside it are not parsed. For
                    // "<barcode>123</barcode>x", the content is "123" and parsing resumes at "x".
                    int end = text.indexOf("</barcode>", pos);
                    if (end == -1) {
                        throw new EscPosParserException("Missing </barcode> tag.");
                    }
                    // The text before the tag was already flushed, so the elements stay in the
                    // order they appear in the text.
                    this.elements.add(new PrinterTextParserBarcode(this, align, tag.getAttributes(), text.substring(pos, end)));
                    pos = end + "</barcode>".length();
                    break;
            }
        }
        // Flushes the text after the last tag.
        this.addString(buffer);
    }

    /**
     * A null size (no attribute) means normal; any word other than the four known ones throws.
     */
    private static byte[] fontSize(String size) throws EscPosParserException {
        if (size == null) {
            return EscPosPrinterCommands.TEXT_SIZE_NORMAL;
        }
        switch (size) {
            case "normal":
                return EscPosPrinterCommands.TEXT_SIZE_NORMAL;
            case "wide":
                return EscPosPrinterCommands.TEXT_SIZE_DOUBLE_WIDTH;
            case "tall":
                return EscPosPrinterCommands.TEXT_SIZE_DOUBLE_HEIGHT;
            case "big":
                return EscPosPrinterCommands.TEXT_SIZE_BIG;
            default:
                throw new EscPosParserException("Invalid font size: " + size);
        }
    }

    private void addString(StringBuilder buffer) {
        // An empty buffer adds nothing, so tags that sit next to each other create no empty
        // elements.
        if (buffer.length() > 0) {
            PrinterTextParser textParser = this.line.getTextParser();
            // The styles are read now, from the innermost open tags, so tags met later in the text
            // do not change this run.
            this.elements.add(new PrinterTextParserString(
                    buffer.toString(),
                    textParser.getStyle("font", EscPosPrinterCommands.TEXT_SIZE_NORMAL),
                    textParser.getStyle("b", EscPosPrinterCommands.TEXT_WEIGHT_NORMAL),
                    textParser.getStyle("u", EscPosPrinterCommands.TEXT_UNDERLINE_OFF)));
            buffer.setLength(0);
        }
    }

    public PrinterTextParserLine getLine() {
        return this.line;
    }

    public String getAlign() {
        return this.align;
    }

    /**
     * Width of the content, in characters of the normal font.
     */
    public int length() throws EscPosEncodingException {
        int length = 0;
        for (IPrinterTextParserElement element : this.elements) {
            length += element.length();
        }
        return length;
    }

    /**
     * Print the content padded with plain spaces to the given width, by the alignment.
     */
    public PrinterTextParserColumn print(EscPosPrinterCommands printerSocket, int width) throws EscPosEncodingException {
        // A negative padding becomes 0, so content wider than the width is printed as is. For
        // example, width 10 with length 5 gives padding 5.
        int padding = Math.max(0, width - this.length());
        // "R" puts all the padding on the left, and "C" puts half of it there, rounded down, so
        // with padding 5 it is 2 on the left and 3 on the right. Any other alignment is printed as
        // left.
        int left = this.align.equals("R") ? padding : (this.align.equals("C") ? padding / 2 : 0);
        printSpaces(printerSocket, left);
        for (IPrinterTextParserElement element : this.elements) {
            element.print(printerSocket);
        }
        printSpaces(printerSocket, padding - left);
        return this;
    }

    private static void printSpaces(EscPosPrinterCommands printerSocket, int count) throws EscPosEncodingException {
        if (count > 0) {
            // Padding is printed at normal size, normal weight and without underline, so it never
            // takes on the styles of the content around it.
            new PrinterTextParserString(new String(new char[count]).replace('\0', ' '),
                    EscPosPrinterCommands.TEXT_SIZE_NORMAL,
                    EscPosPrinterCommands.TEXT_WEIGHT_NORMAL,
                    EscPosPrinterCommands.TEXT_UNDERLINE_OFF).print(printerSocket);
        }
    }
}
