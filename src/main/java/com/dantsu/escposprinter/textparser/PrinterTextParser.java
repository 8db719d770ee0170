package com.dantsu.escposprinter.textparser;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class parses a formatted text into lines. Each \n ends a line; [L], [C] and [R] open a
 * column aligned left, centre or right; the tags are b, u (type='double'), font (size='normal',
 * 'wide', 'tall' or 'big') and barcode.
 */
public class PrinterTextParser {
    private EscPosPrinter printer;
    /**
     * Styles of the tags still open, innermost last, by tag name. A tag stays open from column to
     * column and line to line until it is closed.
     */
    private Hashtable<String, ArrayList<byte[]>> openTags = new Hashtable<>();

    public PrinterTextParser(EscPosPrinter printer) {
        this.printer = printer;
    }

    public EscPosPrinter getPrinter() {
        return this.printer;
    }

    /**
     * Parse a formatted text. The text after the last \n is a line only when it is not empty.
     *
     * @throws EscPosParserException if a tag or an attribute is invalid
     * @throws EscPosBarcodeException if a barcode code is invalid
     */
    public PrinterTextParserLine[] parse(String text) throws EscPosParserException, EscPosBarcodeException {
        // Clearing these makes a parser reused for another text start with no open tags.
        this.openTags.clear();
        // The limit of -1 keeps trailing empty strings. "a\n" gives "a" and "" (1 line), "a\n\n"
        // gives 2 lines with the second empty, and "" gives no line.
        String[] linesText = text.split("\n", -1);
        int count = linesText[linesText.length - 1].isEmpty() ? linesText.length - 1 : linesText.length;
        PrinterTextParserLine[] lines = new PrinterTextParserLine[count];
        for (int i = 0; i < count; i++) {
            // Lines are parsed in order, since tags left open in one line style the next.
            lines[i] = new PrinterTextParserLine(this, linesText[i]);
        }
        return lines;
    }

    void openTag(String tagName, byte[] style) {
        if (!this.openTags.containsKey(tagName)) {
            this.openTags.put(tagName, new ArrayList<>());
        }
        // Nested tags of the same name stack, and each closing tag pops one.
        this.openTags.get(tagName).add(style);
    }

    /**
     * Close the innermost tag of this name; a closing tag never opened is passed over.
     */
    void closeTag(String tagName) {
        ArrayList<byte[]> styles = this.openTags.get(tagName);
        if (styles != null && !styles.isEmpty()) {
            // Removes only the innermost style, so an outer tag of the same name stays in force.
            styles.remove(styles.size() - 1);
        }
    }

    /**
     * Style of the innermost open tag of this name, or normalStyle when none is open.
     */
    byte[] getStyle(String tagName, byte[] normalStyle) {
        ArrayList<byte[]> styles = this.openTags.get(tagName);
        return (styles == null || styles.isEmpty()) ? normalStyle : styles.get(styles.size() - 1);
    }
}
