/*
 * Feeds a slider widget with movie cards and native ad slots mixed in one list, where a null entry
 * marks an ad slot. getItemViewType picks the layout per position, getViewHolder inflates it, and
 * SliderViewHolder.set either binds a movie's title, poster and click handler or requests an ad
 * from the network named in ShareUtils.defaultNetwork. The item list is a static field, so every
 * instance shares it and the newest constructor call wins.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.opensooq.pluto.base.PlutoAdapter;
import com.opensooq.pluto.base.PlutoViewHolder;
import com.selrano.peliculashdgratis.R;

import app.ads.HideAdOnFailure;
import app.ads.NativeSliderAdHolder;
import app.ads.NativeSliderAdListener;
import app.ads.ShareUtils;
import app.ads.SquareNativeAdRenderer;
import app.model.MovieItem;

import java.util.ArrayList;

public class MovieSliderAdapter extends PlutoAdapter {

    public Activity activity;
    /**
     * Static and reassigned by each constructor, so getItemCount and getItemViewType of an older
     * adapter read the newest list.
     */
    public static ArrayList<MovieItem> items;

    public MovieSliderAdapter(Activity activity, ArrayList<MovieItem> moviesList) {
        super(moviesList);
        this.activity = activity;
        this.items = moviesList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a movie and type 1 is a null (ad) entry; getViewHolder depends on these two values.
        MovieItem movieItem = items.get(position);
        return movieItem != null ? 0 : 1;
    }

    @Override
    public PlutoViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Only 0 maps to the movie card; every other type gets the native banner layout, whose
        // views the ad branch of set fills.
        if (viewType == 0)
            return new SliderViewHolder(parent, R.layout.item_slider);
        return new SliderViewHolder(parent, R.layout.item_slider_native_banner);
    }

    public class SliderViewHolder extends PlutoViewHolder {

        public TextView titleView;
        public ImageView sliderImage;
        public FrameLayout adPlaceholder;
        public NativeAdLayout nativeBannerContainer;
        public CardView cardView;

        /**
         * One holder serves both layouts, so any id missing from the inflated layout leaves its
         * field null; set only touches the views of the branch it takes.
         */
        public SliderViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            titleView = itemView.findViewById(R.id.txt_title);
            sliderImage = itemView.findViewById(R.id.img_slider);
            ImageView favView = itemView.findViewById(R.id.img_favorite);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            nativeBannerContainer = itemView.findViewById(R.id.native_banner_ad_container);
            cardView = itemView.findViewById(R.id.card_slider_item);
        }

        @Override
        public void set(Object item, int position) {
            // The cast accepts null, which is how ad slots reach the else branch.
            MovieItem movieItem = (MovieItem) item;
            if (movieItem != null) {
                String movieUrl = movieItem.id;
                titleView.setText(movieItem.title);
                // The launcher icon serves as both placeholder and error image, so a missing or
                // failing poster URL still shows a picture.
                Glide.with(activity).load(movieItem.image).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground))
                        .error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground))
                        .into(sliderImage);
                // A new listener is set on each bind, replacing the one from the card's previous
                // item.
                cardView.setOnClickListener(new SliderClickListener(this, movieUrl, movieItem));
            } else {
                // defaultNetwork is compared as given: a null value throws, and any value other
                // than the two names leaves the slot's views untouched and requests no ad.
                if (ShareUtils.defaultNetwork.equals("google")) {
                    // Only one container shows at a time; the other is hidden so a recycled slot
                    // does not keep a previous network's ad visible.
                    adPlaceholder.setVisibility(View.VISIBLE);
                    nativeBannerContainer.setVisibility(View.GONE);
                    // builds an AdLoader for a native ad shown in the placeholder
                    Activity context = activity;
                    FrameLayout placeholder = adPlaceholder;
                    String adUnitId = context.getString(R.string.admob_native_ad);
                    SquareNativeAdRenderer adRenderer = new SquareNativeAdRenderer(context, placeholder);
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                    NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                    // The placeholder goes to the failure listener as well as the renderer, so
                    // both act on the same slot.
                    HideAdOnFailure adListener = new HideAdOnFailure(placeholder);
                    AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                            .forUnifiedNativeAd(adRenderer)
                            .withNativeAdOptions(nativeAdOptions)
                            .withAdListener(adListener)
                            .build();
                    // A new ad is requested on every bind, so a recycled slot loads again when it
                    // scrolls back into view. With no AdLoader built, none is requested.
                    if (adLoader != null) {
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                } else if (ShareUtils.defaultNetwork.equals("facebook")) {
                    adPlaceholder.setVisibility(View.GONE);
                    nativeBannerContainer.setVisibility(View.VISIBLE);
                    Context context = activity;
                    NativeAdLayout layout = nativeBannerContainer;
                    NativeAd nativeAd = new NativeAd(context, context.getString(R.string.facebook_native_medium_ad));
                    // The static holder keeps only the latest ad, so with several ad slots bound
                    // it refers to the last one requested.
                    NativeSliderAdHolder.nativeAd = nativeAd;
                    // Each bind creates and loads a new ad for this slot, as in the other branch.
                    NativeSliderAdListener adListener = new NativeSliderAdListener(layout, context);
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
                }
            }
        }
    }
}
