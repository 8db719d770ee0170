package com.dantsu.escposprinter.exceptions;

/**
 * Thrown when a barcode code is invalid for its symbology.
 */
public class EscPosBarcodeException extends Exception {
    /**
     * When raised while parsing, no printer connection has been opened yet.
     */
    public EscPosBarcodeException(String errorMessage) {
        super(errorMessage);
    }
}
