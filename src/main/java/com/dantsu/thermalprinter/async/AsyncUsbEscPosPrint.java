/*
 * Adds no behaviour of its own: both constructors pass the context, and optionally a finish
 * callback, unchanged to AsyncEscPosPrint.
 */
package com.dantsu.thermalprinter.async;

import android.content.Context;

public class AsyncUsbEscPosPrint extends AsyncEscPosPrint {

    public AsyncUsbEscPosPrint(Context context) {
        super(context);
    }

    public AsyncUsbEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

}
