package com.dantsu.escposprinter.textparser;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.util.ArrayList;

/**
 * A line of the formatted text, made of columns.
 */
public class PrinterTextParserLine {
    private PrinterTextParser textParser;
    private PrinterTextParserColumn[] columns;

    /**
     * Split the line text at [L], [C] and [R]. Text before the first of them is a left column;
     * an empty line has no column.
     */
    public PrinterTextParserLine(PrinterTextParser textParser, String text) throws EscPosParserException, EscPosBarcodeException {
        this.textParser = textParser;
        ArrayList<PrinterTextParserColumn> columns = new ArrayList<>();
        String align = "L";
        int start = 0;
        while (true) {
            int next = nextColumnTag(text, start);
            String columnText = text.substring(start, next == -1 ? text.length() : next);
            // Text before the first tag becomes a left column only if it is not empty, so "[C]x"
            // gives one column. After a tag, an empty column is kept and still takes its share of
            // the line.
            if (start > 0 || !columnText.isEmpty()) {
                columns.add(new PrinterTextParserColumn(this, align, columnText));
            }
            if (next == -1) {
                break;
            }
            // Every tag is three characters with the align letter in the middle, so the next
            // column starts just past it.
            align = text.substring(next + 1, next + 2);
            start = next + 3;
        }
        this.columns = columns.toArray(new PrinterTextParserColumn[0]);
    }

    private static int nextColumnTag(String text, int from) {
        int next = -1;
        for (String tag : new String[]{"[L]", "[C]", "[R]"}) {
            int pos = text.indexOf(tag, from);
            // Keeps the earliest tag of the three, whichever letter it has.
            if (pos != -1 && (next == -1 || pos < next)) {
                next = pos;
            }
        }
        return next;
    }

    public PrinterTextParser getTextParser() {
        return this.textParser;
    }

    public PrinterTextParserColumn[] getColumns() {
        return this.columns;
    }

    /**
     * Lay the columns out over the characters per line and print them, then a new line. The
     * columns share the line equally (the first ones take the spare characters); a column whose
     * content is wider keeps its content width and the others share what is left. When the
     * contents are wider than the line, nothing is padded and the printer wraps.
     */
    public PrinterTextParserLine print(EscPosPrinterCommands printerSocket) throws EscPosEncodingException {
        int n = this.columns.length;
        int[] lengths = new int[n];
        int[] widths = new int[n];
        boolean[] fixed = new boolean[n];
        for (int i = 0; i < n; i++) {
            lengths[i] = this.columns[i].length();
        }
        int remaining = this.textParser.getPrinter().getPrinterNbrCharactersPerLine();
        int free = n;
        boolean changed = true;
        // Fixing a wide column shrinks what the others share, which may make another column too
        // narrow, so the share is redone until no column changes. Each pass fixes at least one
        // column or ends the loop.
        while (changed && free > 0) {
            changed = false;
            int k = 0;
            for (int i = 0; i < n; i++) {
                if (!fixed[i]) {
                    // Example: 32 characters over 3 columns gives 11, 11, 10, since the first 32 %
                    // 3 = 2 columns take one extra.
                    widths[i] = remaining / free + (k++ < remaining % free ? 1 : 0);
                }
            }
            for (int i = 0; i < n; i++) {
                if (!fixed[i] && lengths[i] > widths[i]) {
                    // Example: [L] with 20 characters and [R] with 1 on 32 characters: 16 each
                    // first, then the left keeps 20 and the right gets the other 12.
                    widths[i] = lengths[i];
                    fixed[i] = true;
                    // This can go below zero when the contents are wider than the line. The
                    // remaining columns then get widths under their lengths and are fixed too.
                    remaining -= lengths[i];
                    free--;
                    changed = true;
                }
            }
        }

        // Columns are placed by padding, so the printer alignment stays left (a barcode may
        // have changed it).
        printerSocket.setAlign(EscPosPrinterCommands.TEXT_ALIGN_LEFT);
        for (int i = 0; i < n; i++) {
            this.columns[i].print(printerSocket, widths[i]);
        }
        printerSocket.newLine();
        return this;
    }
}
