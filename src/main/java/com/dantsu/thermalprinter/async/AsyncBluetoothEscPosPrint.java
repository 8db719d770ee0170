/*
 * Fills in a Bluetooth connection before handing the job to AsyncEscPosPrint, which does the
 * printing and reports the result.
 */
package com.dantsu.thermalprinter.async;

import android.content.Context;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;

/**
 * Prints over Bluetooth; with no connection given, on the first paired printer that connects.
 */
public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {

    public AsyncBluetoothEscPosPrint(Context context) {
        super(context);
    }

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

    @Override
    protected Integer doInBackground(AsyncEscPosPrinter... printersData) {
        if (printersData[0].getPrinterConnection() == null) {
            printersData[0].setPrinterConnection(BluetoothPrintersConnections.selectFirstPaired());
        }
        return super.doInBackground(printersData);
    }
}
