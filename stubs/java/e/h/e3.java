// Stand-in for the OneSignal push SDK (not served; no push service is reached).
package e.h;

import android.content.Context;

/** Push start-up: z gives the SDK the app's context, O the push app id. */
public class e3 {
    public static Context appContext;
    public static String appId;

    public static void z(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void O(String id) {
        appId = id;
    }
}
