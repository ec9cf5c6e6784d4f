/*
 * Sends the user from a movie detail screen to SelectServersActivity with action "play", routing
 * the launch by ShareUtils.defaultNetwork: "google" goes through IntentLauncher, "facebook"
 * through an AdManager interstitial, and any other value starts the activity directly.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.ShareUtils;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity.MovieDetailHolder;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;

import app.util.IntentLauncher;

public class DetailPlayClickListener implements View.OnClickListener {

    public final MovieDetailHolder holder;
    public final String postId;
    public final String postType;
    public final String postTitle;

    public DetailPlayClickListener(MovieDetailHolder holder, String postId, String postType, String postTitle) {
        this.holder = holder;
        this.postId = postId;
        this.postType = postType;
        this.postTitle = postTitle;
    }

    @Override
    public void onClick(View view) {
        // defaultNetwork must not be null, since equals is called on it; matching is exact and
        // case-sensitive.
        if (ShareUtils.defaultNetwork.equals("google")) {
            IntentLauncher.openActivity(holder.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else if (ShareUtils.defaultNetwork.equals("facebook")) {
            new AdManager(holder.activity).showInterstitialWithExtras(holder.activity, SelectServersActivity.class, postId, postType, "play", "", 0);
        } else {
            // postTitle reaches the next screen only in this branch. The extras are found by these
            // key names, so they must match what SelectServersActivity reads.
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
