/*
 * Holds only a callback interface, for code to call once Bluetooth permissions are granted.
 */
package com.dantsu.thermalprinter;

public class MainActivity {
    public interface OnBluetoothPermissionsGranted {
        void onPermissionsGranted();
    }
}
