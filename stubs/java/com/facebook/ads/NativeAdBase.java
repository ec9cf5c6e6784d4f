// Stand-in for Audience Network (com.facebook.ads).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * What native and native banner ads share. No ad service is here, so every load ends in the
 * listener's onError (no fill), posted to the main looper, and the ad's assets stay empty.
 */
public abstract class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;
    // Assets of a filled ad; none arrives here.
    public String advertiserName, callToAction, socialContext;
    public View registeredView;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    /**
     * Always the fixed English word here, while Audience Network returns it translated for the
     * device language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Only records the view; mediaView and clickableViews are ignored, so no click or impression
     * is tracked, unlike the real SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public class NativeLoadAdConfigBuilder {
        public NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        public final NativeAdListener listener;

        public NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
