/*
 * Gives the sync screens one way to run a Runnable off the main thread. The caller's click returns
 * at once, while a new thread waits for the worker and then builds the result dialog itself.
 */
package com.dantsu.thermalprinter.Syncro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dantsu.thermalprinter.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a sync worker (SyncCuenta, SyncPedido, SyncExistencia): a progress dialog while it runs,
 * then a RESULTADO dialog with the worker's message (its toString). The thread's looper serves
 * that dialog and quits when it is dismissed.
 */
public class SyncDialogo {

    public static void run(Activity activity, String titulo, Runnable worker) {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; it stays
        // until the worker has ended.
        ProgressDialog progressDialog = ProgressDialog.show(activity, titulo, "Espere por favor", true, false);
        new Thread(() -> {
            // A Looper must be prepared on this thread before dialogs are built on it; Looper.loop
            // at the end then keeps the thread running for the result dialog.
            Looper.prepare();
            // A single-thread executor runs the worker; shutdown lets that one task finish and
            // accepts no more, and isTerminated turns true only after it has ended.
            ExecutorService executor = Executors.newFixedThreadPool(1);
            executor.execute(worker);
            executor.shutdown();
            // Checks in a loop until the worker has ended, so that toString below reads the
            // message of finished work.
            while (!executor.isTerminated()) {}
            progressDialog.dismiss();
            AlertDialog.Builder alertResultado = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppTheme));
            LinearLayout linearLayout1 = new LinearLayout(activity);
            linearLayout1.setOrientation(LinearLayout.VERTICAL);
            TextView txtMensaje = new TextView(activity);
            txtMensaje.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            txtMensaje.setPadding(0, 10, 0, 20);
            txtMensaje.setTextSize(18);
            txtMensaje.setText(worker.toString());
            linearLayout1.addView(txtMensaje);
            alertResultado.setIcon(R.mipmap.config);
            alertResultado.setTitle("RESULTADO");
            alertResultado.setView(linearLayout1);
            // Quitting the looper makes Looper.loop below return, and the thread then ends.
            alertResultado.setOnDismissListener(dialog -> Looper.myLooper().quit());
            alertResultado.show();
            Looper.loop();
        }).start();
    }
}
