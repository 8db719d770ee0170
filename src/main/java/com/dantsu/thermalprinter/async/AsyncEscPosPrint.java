/*
 * Turns one print job into printer output off the main thread and reports how it ended.
 * doInBackground reads only the first job data, builds an EscPosPrinter from its connection and
 * size, and prints each formatted text in order; each outcome maps to one FINISH_* code.
 * onPostExecute then passes that code to the callback given at construction. The job data is kept
 * in a field between those two steps, and a subclass may fill in the connection before calling
 * this doInBackground.
 */
package com.dantsu.thermalprinter.async;

import android.content.Context;
import android.os.AsyncTask;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.lang.ref.WeakReference;

/**
 * Prints the texts of an AsyncEscPosPrinter in the background, then tells the OnPrintFinished
 * callback (if any) on the main thread.
 */
public class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, Integer> {
    /**
     * FINISH_SUCCESS leads to onSuccess; every other code is passed to onError as codeException.
     */
    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_NO_PRINTER = 2;
    public static final int FINISH_PRINTER_DISCONNECTED = 3;
    public static final int FINISH_PARSER_ERROR = 4;
    public static final int FINISH_ENCODING_ERROR = 5;
    public static final int FINISH_BARCODE_ERROR = 6;

    /**
     * Held weakly so a finished screen is not kept alive by the task.
     */
    protected WeakReference<Context> weakContext;
    protected OnPrintFinished onPrintFinished;
    /**
     * Set at the start of doInBackground, even when no printer is found, so that onPostExecute can
     * hand the job data to the callback.
     */
    protected AsyncEscPosPrinter asyncEscPosPrinter;

    public AsyncEscPosPrint(Context context) {
        this(context, null);
    }

    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.weakContext = new WeakReference<>(context);
        this.onPrintFinished = onPrintFinished;
    }

    /**
     * Print the texts of the first printer data.
     *
     * @return one of the FINISH_* codes
     */
    @Override
    protected Integer doInBackground(AsyncEscPosPrinter... printersData) {
        this.asyncEscPosPrinter = printersData[0];
        // This is checked before the printer is built, so a job with no connection ends as
        // FINISH_NO_PRINTER without any exception.
        if (this.asyncEscPosPrinter.getPrinterConnection() == null) {
            return FINISH_NO_PRINTER;
        }
        try {
            EscPosPrinter printer = new EscPosPrinter(
                    this.asyncEscPosPrinter.getPrinterConnection(),
                    this.asyncEscPosPrinter.getPrinterDpi(),
                    this.asyncEscPosPrinter.getPrinterWidthMM(),
                    this.asyncEscPosPrinter.getPrinterNbrCharactersPerLine());
            // Texts are printed in the order they were added; an exception stops the loop, so
            // later texts are not printed and that exception's code is returned.
            for (String text : this.asyncEscPosPrinter.getTextsToPrint()) {
                printer.printFormattedText(text);
            }
        } catch (EscPosConnectionException e) {
            e.printStackTrace();
            return FINISH_PRINTER_DISCONNECTED;
        } catch (EscPosParserException e) {
            e.printStackTrace();
            return FINISH_PARSER_ERROR;
        } catch (EscPosEncodingException e) {
            e.printStackTrace();
            return FINISH_ENCODING_ERROR;
        } catch (EscPosBarcodeException e) {
            e.printStackTrace();
            return FINISH_BARCODE_ERROR;
        }
        return FINISH_SUCCESS;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Without a callback the result is dropped.
        if (this.onPrintFinished == null) {
            return;
        }
        if (result == FINISH_SUCCESS) {
            this.onPrintFinished.onSuccess(this.asyncEscPosPrinter);
        } else {
            this.onPrintFinished.onError(this.asyncEscPosPrinter, result);
        }
    }

    /**
     * Told on the main thread when the print job ends.
     */
    public static abstract class OnPrintFinished {
        public abstract void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        public abstract void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
