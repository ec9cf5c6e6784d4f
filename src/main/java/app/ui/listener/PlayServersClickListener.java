/*
 * Opens SelectServersActivity with action "play" for a movie. ShareUtils.defaultNetwork picks the
 * route: "google" uses IntentLauncher, "facebook" shows an AdManager interstitial first, and any
 * other value starts the activity directly.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.ShareUtils;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity.MovieDetailHolder;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;

import app.util.IntentLauncher;

public class PlayServersClickListener implements View.OnClickListener {

    public final MovieDetailHolder holder;
    public final String postId;
    public final String postType;
    public final String postTitle;

    public PlayServersClickListener(MovieDetailHolder holder, String postId, String postType, String postTitle) {
        this.holder = holder;
        this.postId = postId;
        this.postType = postType;
        this.postTitle = postTitle;
    }

    @Override
    public void onClick(View view) {
        // equals is called on defaultNetwork, so it must be non-null; the match is exact and
        // case-sensitive.
        if (ShareUtils.defaultNetwork.equals("google")) {
            IntentLauncher.openActivity(holder.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else if (ShareUtils.defaultNetwork.equals("facebook")) {
            new AdManager(holder.activity).showInterstitialWithExtras(holder.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else {
            // Only this fallback carries postTitle. The receiver finds extras by these key names,
            // so renaming one here breaks the handoff.
            Intent intent = new Intent(holder.activity, SelectServersActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("postType", postType);
            intent.putExtra("actionType", "play");
            intent.putExtra("postTitle", postTitle);
            intent.putExtra("position", 0);
            holder.activity.startActivity(intent);
        }
    }
}
