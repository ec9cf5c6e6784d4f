/*
 * Runs once per process before any activity starts. It installs MultiDex, replaces the StrictMode
 * VM policy, and initializes OneSignal, the Audience Network SDK and Firebase Cloud Messaging
 * auto-init. It also holds a single-thread executor whose tasks run one at a time, in the order
 * they are submitted.
 */
package com.selrano.peliculashdgratis;

import android.os.StrictMode;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GlobalApplication extends MultiDexApplication {

    public final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detect options yields a policy that detects no VM violations.
        StrictMode.setVmPolicy(builder.build());

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_APP_ID");

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

    }
}
