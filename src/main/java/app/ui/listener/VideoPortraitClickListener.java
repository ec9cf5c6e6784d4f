/*
 * Switches the player to portrait, the reverse of the landscape toggle. It swaps the buttons back,
 * requests portrait orientation and turns each visible options panel into a full-width strip along
 * the bottom.
 */
package app.ui.listener;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Portrait toggle: set portrait mode
 */
public class VideoPortraitClickListener implements View.OnClickListener {
    private final VideoViewActivity activity;

    public VideoPortraitClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.landscapeButton.setVisibility(View.VISIBLE);
        activity.portraitButton.setVisibility(View.GONE);
        // Set portrait orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (activity.optionsPanel.getVisibility() == View.VISIBLE) {
            // Full width and only as tall as its content, anchored to the parent's bottom edge;
            // this replaces the half-width right column used in landscape.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.optionsPanel.setLayoutParams(lp);
        }
        // Hidden panels keep whatever params they had, so a panel hidden during the switch keeps
        // its landscape shape.
        if (activity.secondOptionsPanel.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.secondOptionsPanel.setLayoutParams(lp2);
        }
    }
}
