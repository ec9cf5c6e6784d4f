/*
 * Toggles looping on the video activity's media player and restyles the loop button to match:
 * accent outline and tint when on, white outline and primary tint when off.
 */
package app.ui.listener;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

public class LoopToggleClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public LoopToggleClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing to loop before the video is ready.
        if (activity.mediaPlayer == null) {
            return;
        }
        // The player's own isLooping decides the branch, so a loop switched off elsewhere, as when
        // the controls panel hides, is read correctly on the next click.
        if (!activity.mediaPlayer.isLooping()) {
            activity.loopButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
            activity.loopButton.setColorFilter(activity.getColor(R.color.gradientCenter), PorterDuff.Mode.SRC_IN);
            activity.mediaPlayer.setLooping(true);
        } else {
            activity.loopButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
            activity.loopButton.setColorFilter(activity.getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
            activity.mediaPlayer.setLooping(false);
        }
    }
}
