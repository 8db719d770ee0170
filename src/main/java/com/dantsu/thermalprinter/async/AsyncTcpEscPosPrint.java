/*
 * Adds no behaviour of its own: both constructors pass the context, and optionally a finish
 * callback, unchanged to AsyncEscPosPrint.
 */
package com.dantsu.thermalprinter.async;

import android.content.Context;

public class AsyncTcpEscPosPrint extends AsyncEscPosPrint {

    public AsyncTcpEscPosPrint(Context context) {
        super(context);
    }

    public AsyncTcpEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

}
