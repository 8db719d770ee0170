package com.dantsu.escposprinter.exceptions;

/**
 * Thrown when a text cannot be encoded for the printer.
 */
public class EscPosEncodingException extends Exception {
    /**
     * Raised while printing, after printFormattedText has opened the connection.
     */
    public EscPosEncodingException(String errorMessage) {
        super(errorMessage);
    }
}
