package com.dantsu.escposprinter.exceptions;

/**
 * Thrown when the printer connection cannot be opened or written.
 */
public class EscPosConnectionException extends Exception {
    /**
     * Raised by connect and send. printFormattedText still disconnects after a failed send.
     */
    public EscPosConnectionException(String errorMessage) {
        super(errorMessage);
    }
}
