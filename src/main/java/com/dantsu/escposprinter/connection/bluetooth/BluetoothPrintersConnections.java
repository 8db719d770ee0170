package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.util.ArrayList;

/**
 * This class lists the paired Bluetooth printers.
 */
public class BluetoothPrintersConnections {

    /**
     * Minor class bit of an imaging device that is a printer (class 0x0680).
     */
    private static final int IMAGING_PRINTER = 0x80;

    /**
     * Connect to the first paired printer that accepts the connection.
     *
     * @return the connected printer, or null when none connects
     */
    public static BluetoothConnection selectFirstPaired() {
        // getList() returns null when Bluetooth is off or absent. In that case this returns null
        // too.
        BluetoothConnection[] printers = new BluetoothPrintersConnections().getList();
        if (printers != null) {
            for (BluetoothConnection printer : printers) {
                try {
                    // The first printer that connects is returned. A failure moves on to the next
                    // printer, and the printers after the one returned are never connected.
                    return printer.connect();
                } catch (EscPosConnectionException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Get the paired devices that are printers: major class IMAGING with the printer bit. A
     * device that tells no class at all (null) is kept too, since it cannot be ruled out.
     *
     * @return the printers, or null when Bluetooth is off or absent
     */
    public BluetoothConnection[] getList() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Null here tells "Bluetooth unavailable" apart from an empty array, which means no paired
        // printer.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return null;
        }
        ArrayList<BluetoothConnection> printers = new ArrayList<>();
        // Only bonded (paired) devices are listed.
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            // getDeviceClass() holds both major and minor bits. For a printer, 0x0680 & 0x80 is
            // not 0.
            if (bluetoothClass == null || (bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING
                    && (bluetoothClass.getDeviceClass() & IMAGING_PRINTER) != 0)) {
                printers.add(new BluetoothConnection(device));
            }
        }
        return printers.toArray(new BluetoothConnection[0]);
    }
}
