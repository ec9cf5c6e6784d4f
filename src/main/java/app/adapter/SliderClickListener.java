/*
 * Starts the detail screen for a tapped slider card, choosing the screen from the item's type and
 * the launch path from the configured network value. The value "google" goes through
 * IntentLauncher with an interstitial first, "facebook" through AdManager, and any other value
 * starts the screen directly. All three paths carry the same postId extra.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;

import app.ads.AdManager;
import app.ads.ShareUtils;
import app.model.MovieItem;
import app.util.IntentLauncher;

/**
 * Opens the detail screen of a slider card's post, movie or series by its type, through the ad
 * network named in ShareUtils.defaultNetwork.
 */
public class SliderClickListener implements View.OnClickListener {
    public final MovieSliderAdapter.SliderViewHolder holder;
    public final String postId;
    public final MovieItem item;

    public SliderClickListener(MovieSliderAdapter.SliderViewHolder holder, String postId, MovieItem item) {
        this.holder = holder;
        this.postId = postId;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The cast needs the row's view to have been inflated with an Activity as its context.
        Activity activity = (Activity) holder.itemView.getContext();
        // Only the exact type "movie" opens the movie screen, and every other type, "serie"
        // included, opens the series screen. A null type throws here.
        Class<?> target = item.type.equals("movie") ? MoviesDetailActivity.class : SeriesDetailsActivity.class;
        if (ShareUtils.defaultNetwork.equals("google")) {
            IntentLauncher.openActivity(activity, target, postId);
        } else if (ShareUtils.defaultNetwork.equals("facebook")) {
            new AdManager(activity).showInterstitial(activity, target, postId);
        } else {
            Intent intent = new Intent(activity, target);
            intent.putExtra("postId", postId);
            activity.startActivity(intent);
        }
    }
}
