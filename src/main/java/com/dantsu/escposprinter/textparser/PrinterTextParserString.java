package com.dantsu.escposprinter.textparser;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;

/**
 * A text printed with one size, weight and underline.
 */
public class PrinterTextParserString implements IPrinterTextParserElement {
    private String text;
    private byte[] textSize;
    private byte[] textWeight;
    private byte[] textUnderline;

    /**
     * @param textSize      one of EscPosPrinterCommands.TEXT_SIZE_*
     * @param textWeight    one of EscPosPrinterCommands.TEXT_WEIGHT_*
     * @param textUnderline one of EscPosPrinterCommands.TEXT_UNDERLINE_*
     */
    public PrinterTextParserString(String text, byte[] textSize, byte[] textWeight, byte[] textUnderline) {
        this.text = text;
        this.textSize = textSize;
        this.textWeight = textWeight;
        this.textUnderline = textUnderline;
    }

    /**
     * Encoded bytes times the width factor of the size (GS ! high nibble + 1).
     */
    @Override
    public int length() throws EscPosEncodingException {
        // The size must have at least three bytes, the third being the GS ! argument. Example: the
        // wide size has high nibble 1, so "ab" counts as 2 × 2 = 4 characters.
        return EscPosPrinterCommands.textToBytes(this.text).length * (((this.textSize[2] >> 4) & 0x0F) + 1);
    }

    @Override
    public PrinterTextParserString print(EscPosPrinterCommands printerSocket) throws EscPosEncodingException {
        // Every string sends all three style commands before its text, so it does not depend on
        // the style of the string printed before it.
        printerSocket
                .setTextSize(this.textSize)
                .setTextWeight(this.textWeight)
                .setTextUnderline(this.textUnderline)
                .printText(this.text);
        return this;
    }
}
