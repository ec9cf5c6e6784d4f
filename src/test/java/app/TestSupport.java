/*
 * Helpers for Robolectric tests. waitFor polls a condition while running the paused main looper,
 * call makes a raw HTTP request and returns the response body as text, and registerMediaStore
 * installs MediaStoreProvider under the media store authority.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import host.MediaStoreProvider;

/** Waits for answers of the replacement server, and registers the device's media store. */
public class TestSupport {

    public static void waitFor(BooleanSupplier condition) {
        // After 15 s the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Running the main looper's queue lets tasks posted there by background threads, such
            // as a service's handler posts, actually run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives worker threads time to advance between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs tasks posted in the same pass that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the replacement server directly: POST/DELETE https://api.appbackend.example/__config
     * overrides or resets the config, GET https://reports.example/__reports lists the reports.
     */
    public static String call(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // A request body is sent only when one is given; setDoOutput is required before writing to
        // the connection.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // For an error status, HttpURLConnection throws from getInputStream, so a failed call ends
        // the test.
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public static MediaStoreProvider registerMediaStore() {
        // The provider instance is returned so a test can inspect what was stored in it.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }
}
