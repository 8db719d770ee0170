package com.dantsu.escposprinter;

import com.dantsu.escposprinter.barcode.Barcode;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * This class writes ESC/POS commands to a device connection. Style setters only write a command
 * when the style changes.
 */
public class EscPosPrinterCommands {

    /**
     * Prints what the printer has buffered and feeds one line.
     */
    public static final byte LF = 0x0A;

    /**
     * This command returns the printer to its default styles. reset() depends on that.
     */
    public static final byte[] RESET_PRINTER = new byte[]{0x1B, 0x40};
    /**
     * ESC t 16: code page WPC1252, the one that TEXT_CHARSET encodes to.
     */
    public static final byte[] SELECT_CHARSET = new byte[]{0x1B, 0x74, 0x10};
    /**
     * This must be the charset that SELECT_CHARSET selects. Changing one without the other prints
     * wrong characters.
     */
    public static final Charset TEXT_CHARSET = Charset.forName("windows-1252");

    public static final byte[] TEXT_ALIGN_LEFT = new byte[]{0x1B, 0x61, 0x00};
    public static final byte[] TEXT_ALIGN_CENTER = new byte[]{0x1B, 0x61, 0x01};
    public static final byte[] TEXT_ALIGN_RIGHT = new byte[]{0x1B, 0x61, 0x02};

    public static final byte[] TEXT_WEIGHT_NORMAL = new byte[]{0x1B, 0x45, 0x00};
    public static final byte[] TEXT_WEIGHT_BOLD = new byte[]{0x1B, 0x45, 0x01};

    public static final byte[] TEXT_UNDERLINE_OFF = new byte[]{0x1B, 0x2D, 0x00};
    public static final byte[] TEXT_UNDERLINE_ON = new byte[]{0x1B, 0x2D, 0x01};
    /**
     * The thicker underline, used for <u type='double'>.
     */
    public static final byte[] TEXT_UNDERLINE_LARGE = new byte[]{0x1B, 0x2D, 0x02};

    /**
     * GS ! n: the high nibble of n is the width factor minus one, the low nibble the height one.
     */
    public static final byte[] TEXT_SIZE_NORMAL = new byte[]{0x1D, 0x21, 0x00};
    /**
     * Low nibble 1: height times 2.
     */
    public static final byte[] TEXT_SIZE_DOUBLE_HEIGHT = new byte[]{0x1D, 0x21, 0x01};
    public static final byte[] TEXT_SIZE_DOUBLE_WIDTH = new byte[]{0x1D, 0x21, 0x10};
    /**
     * Both nibbles 1: width and height times 2.
     */
    public static final byte[] TEXT_SIZE_BIG = new byte[]{0x1D, 0x21, 0x11};

    private DeviceConnection printerConnection;
    /**
     * These hold the last style written. They stay null until reset(), so a setter called before
     * reset() always writes its command.
     */
    private byte[] currentAlign;
    private byte[] currentWeight;
    private byte[] currentUnderline;
    private byte[] currentSize;

    public EscPosPrinterCommands(DeviceConnection printerConnection) {
        this.printerConnection = printerConnection;
    }

    /**
     * Encode a text with TEXT_CHARSET.
     *
     * @throws EscPosEncodingException if a character has no byte in the charset
     */
    public static byte[] textToBytes(String text) throws EscPosEncodingException {
        try {
            // This encode method reports unmappable characters instead of replacing them, which is
            // what makes the catch below reachable.
            ByteBuffer buffer = TEXT_CHARSET.newEncoder().encode(CharBuffer.wrap(text));
            // The backing array can be longer than the encoded bytes, so only the bytes up to
            // limit are kept. Position is 0 after encode.
            return Arrays.copyOf(buffer.array(), buffer.limit());
        } catch (CharacterCodingException e) {
            throw new EscPosEncodingException("Unable to encode text: " + text);
        }
    }

    /**
     * Open the connection.
     */
    public EscPosPrinterCommands connect() throws EscPosConnectionException {
        this.printerConnection.connect();
        return this;
    }

    /**
     * Close the connection.
     */
    public EscPosPrinterCommands disconnect() {
        this.printerConnection.disconnect();
        return this;
    }

    /**
     * Send the queued commands to the printer.
     */
    public EscPosPrinterCommands send() throws EscPosConnectionException {
        this.printerConnection.send();
        return this;
    }

    /**
     * Initialize the printer (ESC @) and select the code page of TEXT_CHARSET.
     */
    public EscPosPrinterCommands reset() {
        // ESC @ goes first because it also sets the code page back to the default, which would
        // undo SELECT_CHARSET.
        this.printerConnection.write(RESET_PRINTER);
        this.printerConnection.write(SELECT_CHARSET);
        // ESC @ brings the printer back to these styles.
        this.currentAlign = TEXT_ALIGN_LEFT;
        this.currentWeight = TEXT_WEIGHT_NORMAL;
        this.currentUnderline = TEXT_UNDERLINE_OFF;
        this.currentSize = TEXT_SIZE_NORMAL;
        return this;
    }

    /**
     * Styles are written only when they change; returns the style now in force.
     */
    private byte[] writeIfChanged(byte[] command, byte[] current) {
        // The arrays are compared by content, so an equal array that is a different instance still
        // writes nothing.
        if (!Arrays.equals(command, current)) {
            this.printerConnection.write(command);
        }
        // The command is returned so the caller stores it as the style now in force.
        return command;
    }

    /**
     * Set the alignment, one of the TEXT_ALIGN_* commands.
     */
    public EscPosPrinterCommands setAlign(byte[] align) {
        this.currentAlign = this.writeIfChanged(align, this.currentAlign);
        return this;
    }

    /**
     * Set the weight, one of the TEXT_WEIGHT_* commands.
     */
    public EscPosPrinterCommands setTextWeight(byte[] weight) {
        this.currentWeight = this.writeIfChanged(weight, this.currentWeight);
        return this;
    }

    /**
     * Set the underline, one of the TEXT_UNDERLINE_* commands.
     */
    public EscPosPrinterCommands setTextUnderline(byte[] underline) {
        this.currentUnderline = this.writeIfChanged(underline, this.currentUnderline);
        return this;
    }

    /**
     * Set the character size, one of the TEXT_SIZE_* commands.
     */
    public EscPosPrinterCommands setTextSize(byte[] size) {
        this.currentSize = this.writeIfChanged(size, this.currentSize);
        return this;
    }

    /**
     * Print a text with the current styles.
     *
     * @throws EscPosEncodingException if the text cannot be encoded
     */
    public EscPosPrinterCommands printText(String text) throws EscPosEncodingException {
        // The whole text is encoded before anything is written, so a failed text writes no bytes
        // at all.
        this.printerConnection.write(textToBytes(text));
        return this;
    }

    /**
     * Print the line buffer and feed one line.
     */
    public EscPosPrinterCommands newLine() {
        this.printerConnection.write(new byte[]{LF});
        return this;
    }

    /**
     * Print a barcode: GS h height, GS w module width, GS H text position, then GS k m n data.
     * The code was checked when the barcode was built.
     */
    public EscPosPrinterCommands printBarcode(Barcode barcode) {
        byte[] code = barcode.getCode().getBytes(StandardCharsets.US_ASCII);
        // The 13 header bytes are three 3-byte commands plus GS k m n.
        byte[] command = new byte[code.length + 13];
        // n is one byte. The barcode classes keep codes of ASCII characters and at most 255 long,
        // so each character is one byte and the length fits.
        System.arraycopy(new byte[]{
                0x1D, 0x68, (byte) barcode.getHeight(),
                0x1D, 0x77, (byte) barcode.getColWidth(),
                0x1D, 0x48, (byte) barcode.getTextPosition(),
                0x1D, 0x6B, (byte) barcode.getBarcodeType(), (byte) code.length
        }, 0, command, 0, 13);
        System.arraycopy(code, 0, command, 13, code.length);
        this.printerConnection.write(command);
        return this;
    }
}
