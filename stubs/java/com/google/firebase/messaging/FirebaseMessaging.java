// Stand-in for Firebase Messaging (not rebuilt; no push service is reached).
package com.google.firebase.messaging;

/** The messaging client; only the auto-init switch is used. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
