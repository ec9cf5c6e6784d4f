/*
 * Switches the video to fit-to-screen mode: it flashes a "FIT TO SCREEN" label for two seconds,
 * shows only the fit zoom button of the three, and stretches the video view to the full display
 * size with every margin zeroed.
 */
package app.ui.listener;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Sets the video view to fit-to-screen zoom level.
 */
public class FitToScreenListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public FitToScreenListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zoomLabel.setVisibility(View.VISIBLE);
        activity.zoomLabel.setText("FIT TO SCREEN");
        activity.zoomLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.zoomLabel.setVisibility(View.GONE);
            }
        }, 2000L);
        // Only one of the three zoom buttons stays visible, marking the current mode.
        activity.defaultZoomButton.setVisibility(View.GONE);
        activity.originalZoomButton.setVisibility(View.GONE);
        activity.fitZoomButton.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) activity.videoView.getLayoutParams();
        // Sizes come from the default display's pixel metrics, so on a 1080x2340 screen the view
        // becomes exactly 1080x2340, whatever the video's aspect ratio.
        mParams.width = dm.widthPixels;
        mParams.height = dm.heightPixels;
        mParams.leftMargin = 0;
        mParams.rightMargin = 0;
        mParams.topMargin = 0;
        mParams.bottomMargin = 0;
        activity.videoView.setLayoutParams(mParams);
    }
}
