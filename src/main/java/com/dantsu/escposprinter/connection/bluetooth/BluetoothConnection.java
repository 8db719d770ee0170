package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.IOException;
import java.util.UUID;

/**
 * This class allow to create a Bluetooth device connection, over the Serial Port Profile.
 */
public class BluetoothConnection extends DeviceConnection {

    /**
     * The standard Serial Port Profile service UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothDevice device;
    /**
     * Null while no socket is open.
     */
    private BluetoothSocket socket = null;

    public BluetoothConnection(BluetoothDevice device) {
        super();
        this.device = device;
    }

    /**
     * Gets the Bluetooth device
     */
    public BluetoothDevice getDevice() {
        return this.device;
    }

    /**
     * Open an RFCOMM socket to the device.
     *
     * @throws EscPosConnectionException if the socket cannot be opened
     */
    @Override
    public BluetoothConnection connect() throws EscPosConnectionException {
        // Calling connect() twice reuses the open socket and keeps the queued bytes.
        if (this.isConnected()) {
            return this;
        }

        // A running discovery slows the connection down.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }

        try {
            this.socket = this.device.createRfcommSocketToServiceRecord(SPP_UUID);
            // This blocks until the socket connects or fails.
            this.socket.connect();
            this.outputStream = this.socket.getOutputStream();
            // Opening a connection discards anything queued before it.
            this.data = new byte[0];
        } catch (IOException e) {
            e.printStackTrace();
            // Closes the socket created before the failure and clears the stream, so the next
            // connect() starts over.
            this.disconnect();
            throw new EscPosConnectionException("Unable to connect to bluetooth device.");
        }
        return this;
    }

    /**
     * Close the socket.
     */
    @Override
    public BluetoothConnection disconnect() {
        // Bytes queued but not sent are dropped.
        this.data = new byte[0];
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The socket is cleared even when close() fails, so the next connect() creates a new
            // one.
            this.socket = null;
        }
        this.outputStream = null;
        return this;
    }
}
