/*
 * Switches the player to landscape. It swaps the landscape button for the portrait one, requests
 * landscape orientation and reshapes each visible options panel into a right-hand column. Hidden
 * panels keep their current layout params.
 */
package app.ui.listener;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Landscape toggle: set landscape mode
 */
public class VideoLandscapeClickListener implements View.OnClickListener {
    private final VideoViewActivity activity;

    public VideoLandscapeClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.landscapeButton.setVisibility(View.GONE);
        activity.portraitButton.setVisibility(View.VISIBLE);
        // Toggle to landscape orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (activity.optionsPanel.getVisibility() == View.VISIBLE) {
            // Half the screen width, full height, pinned to the bottom right: on a screen 1920
            // pixels wide the panel becomes 960 pixels wide.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(VideoViewActivity.getScreenWidth(activity.displayContext) / 2,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.optionsPanel.setLayoutParams(lp);
        }
        // The second panel gets the same half-width column with the same anchors, so when both are
        // visible they occupy the same region.
        if (activity.secondOptionsPanel.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(VideoViewActivity.getScreenWidth(activity.displayContext) / 2,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.secondOptionsPanel.setLayoutParams(lp2);
        }
    }
}
