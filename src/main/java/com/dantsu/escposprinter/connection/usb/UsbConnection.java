package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;

/**
 * This class allow to create a USB device connection.
 */
public class UsbConnection extends DeviceConnection {

    /**
     * Used only in connect() to open the output stream.
     */
    private UsbManager usbManager;
    private UsbDevice usbDevice;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        super();
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    /**
     * Gets the USB device
     */
    public UsbDevice getDevice() {
        return this.usbDevice;
    }

    /**
     * Open the USB device.
     *
     * @throws EscPosConnectionException if the device cannot be opened
     */
    @Override
    public UsbConnection connect() throws EscPosConnectionException {

        // Calling connect() twice reuses the open stream and keeps the queued bytes.
        if(this.isConnected()) {
            return this;
        }

        try {
            this.outputStream = new UsbOutputStream(this.usbManager, this.usbDevice);
            // Opening a connection discards anything queued before it.
            this.data = new byte[0];
        } catch (IOException e) {
            e.printStackTrace();
            // Keeps isConnected() false after a failed open, so connect() can be retried.
            this.outputStream = null;
            throw new EscPosConnectionException("Unable to connect to USB device.");
        }

        return this;
    }

    /**
     * Close the USB device.
     */
    @Override
    public UsbConnection disconnect() {
        // The buffer is cleared even when nothing was connected.
        this.data = new byte[0];
        if(this.isConnected()) {
            try {
                this.outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Set to null even if close() failed, so the next connect() opens a new stream.
            this.outputStream = null;
        }
        return this;
    }

    @Override
    public void send() throws EscPosConnectionException {
        this.send(0);
    }

    /**
     * Unlike the base class, this neither flushes nor sleeps, and addWaitingTime is ignored. If
     * the write fails, or nothing is connected, the queued bytes are kept.
     */
    @Override
    public void send(int addWaitingTime) throws EscPosConnectionException {
        if (!this.isConnected()) {
            throw new EscPosConnectionException("Unable to send data to device.");
        }
        try {
            this.outputStream.write(data);
            this.data = new byte[0];
        } catch (IOException e) {
            e.printStackTrace();
            throw new EscPosConnectionException(e.getMessage());
        }
    }
}
