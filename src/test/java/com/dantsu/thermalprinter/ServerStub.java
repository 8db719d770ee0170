package com.dantsu.thermalprinter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Runs stubs/server.py on a free port from a fresh copy of stubs/data.json; host = its address. */
public class ServerStub extends ExternalResource {
    public String host;
    private Process process;

    @Override
    protected void before() throws Exception {
        File data = File.createTempFile("stub", ".json");
        data.deleteOnExit();
        Files.copy(new File("stubs/data.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        process = new ProcessBuilder("python3", "stubs/server.py", "0", data.getPath())
                .directory(new File(".")).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        host = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() + "/";
    }

    @Override
    protected void after() {
        process.destroy();
        // The app's sync threads end in Looper.loop(): stop them so none outlives the test.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) looper.quit();
        }
    }

    /** Idles the main looper until done holds (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("sync did not finish");
    }

    /** Waits for a sync without a result dialog: its progress dialog is dismissed. */
    public static void awaitSync() throws InterruptedException {
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits for the RESULTADO dialog that replaces the progress dialog and returns its text. */
    public static String result() throws InterruptedException {
        // Laid out: the dialog's first frame, run on the sync thread, is over before the test goes on.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().isLaidOut());
        LinearLayout view = (LinearLayout) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        return ((TextView) view.getChildAt(0)).getText().toString();
    }
}
