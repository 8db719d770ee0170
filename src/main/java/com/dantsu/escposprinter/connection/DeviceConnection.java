package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class allow to create a generic connection.
 */
public abstract class DeviceConnection {
    /**
     * Null means not connected; isConnected() relies on this, and subclasses must reset it to null
     * on disconnect.
     */
    protected OutputStream outputStream;
    /**
     * Bytes queued by write() until send(). It starts as an empty array rather than null, so
     * write() and send() work before anything is queued.
     */
    protected byte[] data;

    public DeviceConnection() {
        this.outputStream = null;
        this.data = new byte[0];
    }

    /**
     * Check if the socket is connected.
     */
    public boolean isConnected() {
        return this.outputStream != null;
    }

    /**
     * Connect it
     */
    public abstract DeviceConnection connect() throws EscPosConnectionException;

    /**
     * Disconnect it
     */
    public abstract DeviceConnection disconnect();

    /**
     * Appends the given bytes to the data waiting to be sent.
     *
     * @param data bytes to append
     */
    public void write(byte[] data) {
        // Every call copies the whole buffer into a new array. For example, 10 queued bytes plus 4
        // new ones give a 14-byte array with the new bytes last.
        byte[] newData = new byte[data.length + this.data.length];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        System.arraycopy(data, 0, newData, this.data.length, data.length);
        this.data = newData;
    }

    /**
     * Sends the data to the printer. All elements are transferred to a string of bytes.
     */
    public void send() throws EscPosConnectionException {
        this.send(0);
    }


    /**
     * Sends the data to the printer. All elements are transferred to a string of bytes.
     *
     * @param addWaitingTime Add waiting time after send (ms).
     */
    public void send(int addWaitingTime) throws EscPosConnectionException {
        // When not connected, the queued bytes are kept and can be sent after connecting.
        if (!this.isConnected()) {
            throw new EscPosConnectionException("Unable to send data to device.");
        }
        try {
            this.outputStream.write(this.data);
            this.outputStream.flush();
            // One millisecond per 16 bytes, using integer division, plus the extra time. For
            // example, 800 bytes with addWaitingTime 50 gives 100 ms, and 15 bytes with 0 gives no
            // wait.
            int waitingTime = (this.data.length / 16) + addWaitingTime;
            // The buffer is cleared only after a successful write and flush. If the sleep is
            // interrupted, the data has already gone out but an exception is still thrown.
            this.data = new byte[0];
            if (waitingTime > 0) {
                Thread.sleep(waitingTime);
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            throw new EscPosConnectionException(e.getMessage());
        }
    }

}
