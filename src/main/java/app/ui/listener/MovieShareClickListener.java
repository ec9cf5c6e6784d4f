/*
 * Only detailHolder.activity is read from the holder, as the context for ShareUtils.shareApp, and
 * movieId is passed through as given.
 */
package app.ui.listener;

import android.view.View;

import app.ads.ShareUtils;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity.MovieDetailHolder;

/**
 * Share button on the movie detail screen. It passes the "movie" type tag and the post id to the
 * app's share helper.
 */
public class MovieShareClickListener implements View.OnClickListener {

    public final MovieDetailHolder detailHolder;
    public final String movieId;

    public MovieShareClickListener(MovieDetailHolder detailHolder, String movieId) {
        this.detailHolder = detailHolder;
        this.movieId = movieId;
    }

    @Override
    public void onClick(View v) {
        // The type tag is exactly "movie", while the series counterpart passes "serie".
        ShareUtils.shareApp(detailHolder.activity, "movie", movieId);
    }
}
