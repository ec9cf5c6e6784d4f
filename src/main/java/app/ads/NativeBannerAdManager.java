/*
 * Loads one Audience Network native banner and renders it into a given container view, hiding that
 * container if loading fails. Each call stores its new ad in a static field, replacing the
 * previous one, and the listener ignores any loaded ad that is no longer in that field. On success
 * it swaps a freshly inflated banner into native_banner_ad_container. It then fills in advertiser
 * name, social context, sponsored label and call-to-action, and registers the title and button for
 * clicks. The static fields are shared by all callers and hold only the latest ad and views.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.selrano.peliculashdgratis.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdManager {
    public static @SuppressWarnings("FieldCanBeLocal")
    NativeBannerAd nativeBannerAd;
    public static @SuppressWarnings("FieldCanBeLocal")
    NativeAdLayout adContainer;
    /**
     * This holds the inflated banner from the last successful load and is replaced on each
     * onAdLoaded.
     */
    public static LinearLayout adView;

    public static void loadNativeBannerAd(
            final Context context,
            final View container
    ) {
        // The listener captures this call's context and container, so it renders into the view
        // passed here even if later calls change the static fields.
        nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.facebook_native_small_ad));
        NativeAdListener nativeAdListener =
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The whole container is hidden so no empty ad slot stays on screen.
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Stale results are dropped here: once a later call has replaced
                        // nativeBannerAd, an earlier ad's callback returns without touching the
                        // view.
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            return;
                        }
                        container.setVisibility(View.VISIBLE);

                        // This detaches the ad from any views registered earlier, so the
                        // registerViewForInteraction call below starts clean.
                        nativeBannerAd.unregisterView();

                        // Add the Ad view into the ad container.
                        adContainer = container.findViewById(R.id.native_banner_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Inflate the Ad view.
                        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_ad_layout, adContainer, false);
                        // A banner loaded earlier into the same container gives way to this one.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);

                        // Add the AdOptionsView
                        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        // The options view is tied to adContainer and placed first in
                        // ad_choices_container. A layout without that container simply shows no
                        // options view.
                        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adContainer);
                        if (adChoicesContainer != null) {
                            adChoicesContainer.removeAllViews();
                            adChoicesContainer.addView(adOptionsView, 0);
                        }

                        // Create native UI using the ad metadata.
                        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                        final TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                        // INVISIBLE rather than GONE keeps the button's space, so the layout does
                        // not shift when an ad has no call-to-action.
                        nativeAdCallToAction.setVisibility(
                                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // nativeAdIconView is passed as the icon view. Only the title and button,
                        // not the whole adView, respond to clicks.
                        nativeBannerAd.registerViewForInteraction(
                                adView, nativeAdIconView, clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}
