/*
 * Switches the video to "100%" mode: it flashes that label for two seconds, shows only the
 * original zoom button, and sets the view's width from the screen density with fixed side margins,
 * leaving the height as it was.
 */
package app.ui.listener;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Sets the video view to original zoom level.
 */
public class ZoomOriginalListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public ZoomOriginalListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zoomLabel.setVisibility(View.VISIBLE);
        activity.zoomLabel.setText("100%");
        activity.zoomLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.zoomLabel.setVisibility(View.GONE);
            }
        }, 2000L);
        activity.defaultZoomButton.setVisibility(View.GONE);
        activity.fitZoomButton.setVisibility(View.GONE);
        activity.originalZoomButton.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) activity.videoView.getLayoutParams();
        // The width is 1000 density-independent pixels converted to pixels, e.g. 2000 px at
        // density 2.0; the 150 margins are raw pixels, not scaled by density.
        mParams.width = (int) (1000 * dm.density);
        mParams.leftMargin = 150;
        mParams.rightMargin = 150;
        mParams.topMargin = 0;
        mParams.bottomMargin = 0;
        activity.videoView.setLayoutParams(mParams);
    }
}
