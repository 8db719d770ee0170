/*
 * Sends bytes to a USB device as bulk transfers on the first bulk OUT endpoint found. The
 * constructor finds that endpoint, opens the device and claims the endpoint's interface, so the
 * stream is ready to write as soon as it is built. Each write is a single bulk transfer with a 3
 * second timeout, and close releases the interface and then closes the device.
 */
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream to the first bulk OUT endpoint of a USB device.
 */
public class UsbOutputStream extends OutputStream {
    private static final int TIMEOUT_MS = 3000;

    private UsbDeviceConnection usbConnection;
    private UsbInterface usbInterface;
    private UsbEndpoint usbEndpoint;

    /**
     * Find the bulk OUT endpoint, open the device and claim its interface.
     *
     * @throws IOException if the device has no bulk OUT endpoint or cannot be opened
     */
    public UsbOutputStream(UsbManager usbManager, UsbDevice usbDevice) throws IOException {
        // Interfaces are searched in order. The outer loop stops once an endpoint is set, because
        // the break only leaves the inner loop over endpoints.
        for (int i = 0; i < usbDevice.getInterfaceCount() && this.usbEndpoint == null; i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(j);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    this.usbInterface = usbInterface;
                    this.usbEndpoint = endpoint;
                    break;
                }
            }
        }
        if (this.usbEndpoint == null) {
            throw new IOException("Unable to find a USB bulk out endpoint.");
        }
        // UsbManager.openDevice returns null when the device cannot be opened, and that case
        // becomes an IOException.
        this.usbConnection = usbManager.openDevice(usbDevice);
        if (this.usbConnection == null) {
            throw new IOException("Unable to open the USB device.");
        }
        // Passing true forces any kernel driver off the interface so this connection can use it.
        this.usbConnection.claimInterface(this.usbInterface, true);
    }

    @Override
    public void write(int i) throws IOException {
        this.write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        // bulkTransfer returns the number of bytes sent, or a negative value on error. Only a
        // negative result raises here; any count of zero or more passes.
        if (this.usbConnection.bulkTransfer(this.usbEndpoint, bytes, offset, length, TIMEOUT_MS) < 0) {
            throw new IOException("Error while sending data to the USB device.");
        }
    }

    @Override
    public void close() throws IOException {
        // The connection is set to null after closing, so a second close does nothing.
        if (this.usbConnection != null) {
            this.usbConnection.releaseInterface(this.usbInterface);
            this.usbConnection.close();
            this.usbConnection = null;
        }
    }
}
