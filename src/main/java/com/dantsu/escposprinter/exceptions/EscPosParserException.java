package com.dantsu.escposprinter.exceptions;

/**
 * Thrown when the formatted text or a tag attribute is invalid.
 */
public class EscPosParserException extends Exception {
    /**
     * Raised while parsing, before printFormattedText opens any connection.
     */
    public EscPosParserException(String errorMessage) {
        super(errorMessage);
    }
}
