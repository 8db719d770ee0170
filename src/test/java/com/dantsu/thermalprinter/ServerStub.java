package com.dantsu.thermalprinter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Runs stubs/server.py on a free port from a fresh copy of stubs/data.json; host = its address. */
public class ServerStub extends ExternalResource {
    /**
     * Set in before(), so it holds the stub's address from the first line of each test.
     */
    public String host;
    private Process process;
    private HttpServer fixed;

    @Override
    protected void before() throws Exception {
        // A fresh copy per test, so what the server writes never carries into the next test.
        File data = File.createTempFile("stub", ".json");
        data.deleteOnExit();
        Files.copy(new File("stubs/data.json").toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Port 0 is passed, and the server's first stdout line is taken as the port it bound;
        // readLine blocks until that line comes. stderr goes to the test's own output.
        process = new ProcessBuilder("python3", "stubs/server.py", "0", data.getPath())
                .directory(new File(".")).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        host = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() + "/";
    }

    @Override
    protected void after() {
        process.destroy();
        // Set only once answering() was called.
        if (fixed != null) fixed.stop(0);
        // A sync thread whose result dialog is still open stays in Looper.loop(): stop them so none outlives the test.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) looper.quit();
        }
    }

    /** A server on a free port that answers every request with 200 and body; returns its address. */
    public String answering(String body) throws Exception {
        // Port 0 lets the system pick a free port; the actual one is read back below.
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The byte length of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/";
    }

    /** Idles the main looper until done holds (at most 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give about 10 s before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("sync did not finish");
    }

    /** The sync threads have all ended: only the main looper is left. */
    private static boolean threadsEnded() {
        return ShadowLooper.getAllLoopers().stream().allMatch(looper -> looper == Looper.getMainLooper());
    }

    /** Waits for a sync without a result dialog: its progress dialog is dismissed and its thread ends. */
    public static void awaitSync() throws InterruptedException {
        // The latest dialog is the sync's progress dialog.
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && threadsEnded());
    }

    /** Waits for the RESULTADO dialog that replaces the progress dialog, returns its text and closes it (its thread then ends). */
    public static String result() throws InterruptedException {
        // Laid out: the dialog's first frame, run on the sync thread, is over before the test goes on;
        // peekDecorView, unlike getDecorView, never builds the window here while that thread does.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().getWindow().peekDecorView() != null
                && ShadowDialog.getLatestDialog().getWindow().peekDecorView().isLaidOut());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the first child of the dialog's LinearLayout view.
        String text = ((TextView) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).getText().toString();
        // Closing the dialog lets its sync thread leave its loop; the wait below checks that it
        // did.
        dialog.dismiss();
        await(ServerStub::threadsEnded);
        return text;
    }
}
