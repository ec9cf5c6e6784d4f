/*
 * Replaces the video activity's main controls with the secondary ones; GONE frees the main panel's
 * layout space, and nothing here switches back.
 */
package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

public class PanelSwitchClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public PanelSwitchClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mainControls.setVisibility(View.GONE);
        activity.secondaryControls.setVisibility(View.VISIBLE);
    }
}
