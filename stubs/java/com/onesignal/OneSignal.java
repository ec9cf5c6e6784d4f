// Stand-in for the OneSignal push SDK (not rebuilt; no push service is reached).
package com.onesignal;

import android.content.Context;

/** Push start-up: the SDK keeps the app's context and the push app id. */
public class OneSignal {
    public static Context appContext;
    public static String appId;

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
