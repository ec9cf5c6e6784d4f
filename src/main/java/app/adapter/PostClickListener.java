/*
 * Opens the detail screen for one post when its row is tapped. It picks the movie or series screen
 * from postType and the launch route from ShareUtils.defaultNetwork.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;

import app.ads.AdManager;
import app.ads.ShareUtils;
import app.model.MovieItem;
import app.util.IntentLauncher;

public class PostClickListener implements View.OnClickListener {
    public final String postType;
    public final MovieItem post;
    public final PostAdapter.ContextHost contextHost;

    public PostClickListener(PostAdapter.ContextHost contextHost, String postType, MovieItem post) {
        this.contextHost = contextHost;
        this.postType = postType;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // Only the exact value "movie" leads to MoviesDetailActivity; any other postType, such as
        // "serie", leads to SeriesDetailsActivity.
        Class classLoader = postType.equals("movie") ? MoviesDetailActivity.class : SeriesDetailsActivity.class;
        // the activity belongs to the adapter enclosing the holder
        if (ShareUtils.defaultNetwork.equals("google")) {
            // The activity is fetched through contextHost at click time rather than stored at
            // construction, so the listener uses whatever owner the host reports when the tap
            // happens.
            IntentLauncher.openActivity(contextHost.getOwner().activity, classLoader, post.id);
        } else if (ShareUtils.defaultNetwork.equals("facebook")) {
            AdManager adManager = new AdManager(contextHost.getOwner().activity);
            adManager.showInterstitial(contextHost.getOwner().activity, classLoader, post.id);
        } else {
            Intent intent = new Intent(contextHost.getOwner().activity, classLoader);
            intent.putExtra("postId", post.id);
            contextHost.getOwner().activity.startActivity(intent);
        }
    }
}
