/*
 * Puts the player into a locked state: it clears controlsEnabled, sets isLocked, hides both
 * control bars, shows the unlock button, and disables the seek bar and each playback, zoom,
 * rotate, navigation and time view.
 */
package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Locks the player controls and disables all interactive elements.
 */
public class LockControlsClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public LockControlsClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.controlsEnabled = false;
        activity.isLocked = true;
        activity.topBar.setVisibility(View.GONE);
        activity.bottomBar.setVisibility(View.GONE);
        // The unlock button is shown and left enabled so the lock can be undone.
        activity.unlockButton.setVisibility(View.VISIBLE);
        activity.seekBar.setEnabled(false);
        activity.defaultZoomButton.setEnabled(false);
        activity.fitZoomButton.setEnabled(false);
        activity.originalZoomButton.setEnabled(false);
        activity.rotateButton.setEnabled(false);
        activity.zoomLabel.setEnabled(false);
        activity.currentTimeText.setEnabled(false);
        activity.durationText.setEnabled(false);
        activity.forwardButton.setEnabled(false);
        activity.rewindButton.setEnabled(false);
        activity.nextButton.setEnabled(false);
        activity.previousButton.setEnabled(false);
        activity.playButton.setEnabled(false);
        activity.backButton.setEnabled(false);
        // The lock button's tag becomes "a"; ShowControlsClickListener sets the unlock button's
        // tag to "b" when it undoes the lock.
        activity.lockButton.setTag("a");
        activity.topBar.setEnabled(false);
    }
}
