/*
 * Only detailHolder.activity is read, as the context for ShareUtils.shareApp. Unlike the movie
 * share button, which passes a post id, this one passes the series slug. What shareApp gets as the
 * identifier therefore depends on the type tag.
 */
package app.ui.listener;

import android.view.View;

import app.ads.ShareUtils;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity.SeriesDetailHolder;

/**
 * Share button on the series detail screen. It passes the "serie" type tag and the slug to the
 * share helper.
 */
public class SeriesShareClickListener implements View.OnClickListener {

    public final SeriesDetailHolder detailHolder;
    public final String serieSlug;

    public SeriesShareClickListener(SeriesDetailHolder detailHolder, String serieSlug) {
        this.detailHolder = detailHolder;
        this.serieSlug = serieSlug;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.shareApp(detailHolder.activity, "serie", serieSlug);
    }
}
