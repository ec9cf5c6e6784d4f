/*
 * Renders a native slider ad into the NativeAdLayout it was built with and hides that layout on
 * error. It renders only the ad currently in NativeSliderAdHolder.nativeAd, so that field must
 * hold the ad before its load completes; callbacks for any other ad are ignored. On success it
 * inflates the slider layout into the container, adds the ad options view and fills in advertiser
 * name, sponsored label and call-to-action. It then registers the media view and clickable views,
 * and writes the container and inflated view back to the holder.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.selrano.peliculashdgratis.R;

import java.util.ArrayList;
import java.util.List;

final public class NativeSliderAdListener implements NativeAdListener {
    final public NativeAdLayout container;
    final public Context context;

    public NativeSliderAdListener(NativeAdLayout container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // This guards against both an unset holder and a callback from an ad that was replaced in
        // the holder after its load began.
        if (NativeSliderAdHolder.nativeAd == null || NativeSliderAdHolder.nativeAd != ad) return;

        container.setVisibility(View.VISIBLE);

        final NativeAd nativeAd = NativeSliderAdHolder.nativeAd;

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        final NativeAdLayout finalContainer = container;
        // The holder fields are overwritten here, so with several listeners they describe
        // whichever ad loaded last.
        NativeSliderAdHolder.adContainer = finalContainer;
        final Context finalContext = context;
        NativeSliderAdHolder.adView = (LinearLayout) LayoutInflater.from(finalContext).inflate(R.layout.facebook_native_slider_ad_layout, NativeSliderAdHolder.adContainer, false);
        NativeSliderAdHolder.adContainer.addView(NativeSliderAdHolder.adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = finalContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(finalContext, nativeAd, NativeSliderAdHolder.adContainer);
        if (null != adChoicesContainer) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = NativeSliderAdHolder.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = NativeSliderAdHolder.adView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = NativeSliderAdHolder.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = NativeSliderAdHolder.adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // INVISIBLE keeps the button's space when the ad has no call-to-action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The media view goes in as the second argument, where the banner passes its icon. Only
        // the title and button are clickable.
        nativeAd.registerViewForInteraction(
                NativeSliderAdHolder.adView,
                nativeAdMedia,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
