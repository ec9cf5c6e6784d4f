/*
 * Click listener that does nothing, so taps on the video surface change neither playback nor the
 * controls.
 */
package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * No-op click for video surface
 */
public class NoOpVideoClickListener implements View.OnClickListener {
    public NoOpVideoClickListener(VideoViewActivity activity) {
    }

    @Override
    public void onClick(View view) {
        // intentionally empty
    }
}
