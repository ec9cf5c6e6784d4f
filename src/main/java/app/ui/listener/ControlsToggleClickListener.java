/*
 * Toggles the video activity's controls panel. Showing it gives the controls button the accent
 * outline and tint; hiding it restores the white outline and primary tint and also resets looping.
 */
package app.ui.listener;

import android.graphics.PorterDuff;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

public class ControlsToggleClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public ControlsToggleClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, INVISIBLE as well as GONE, counts as hidden and leads to
        // showing the panel.
        if (activity.controlsLayout.getVisibility() != View.VISIBLE) {
            // The accent outline with the gradientCenter tint marks the panel as open; the loop
            // and capture buttons use the same pair for their active state.
            activity.controlsButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
            activity.controlsButton.setColorFilter(activity.getColor(R.color.gradientCenter), PorterDuff.Mode.SRC_IN);
            activity.controlsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.controlsButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.controlsButton.setColorFilter(activity.getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
            // Hiding the panel also switches looping off, and the loop button with it. Before the
            // video is ready there is no player yet.
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.setLooping(false);
            }
            activity.loopButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.loopButton.setColorFilter(activity.getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
            // GONE rather than INVISIBLE, so the panel gives up its layout space.
            activity.controlsLayout.setVisibility(View.GONE);
        }
    }
}
