// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.d.s;

import android.util.Log;

/** The SDK's checks and logging: n checks for null, k3 logs a warning, e3 an error. */
public class h_2 {
    public static final String TAG = "Ads";

    public static <T> T n(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void k3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void e3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
