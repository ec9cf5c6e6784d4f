/*
 * Undoes the lock made by LockControlsClickListener and brings the controls back. It sets
 * controlsEnabled and clears isLocked. It re-enables the seek bar and every button and text that
 * the lock disabled. It hides the unlock button and the brightness and volume panels, and shows
 * both bars.
 */
package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Shows the player controls and enables all interactive elements.
 */
public class ShowControlsClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public ShowControlsClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.controlsEnabled = true;
        activity.seekBar.setEnabled(true);
        activity.unlockButton.setVisibility(View.GONE);
        activity.currentTimeText.setEnabled(true);
        activity.durationText.setEnabled(true);
        activity.forwardButton.setEnabled(true);
        activity.rewindButton.setEnabled(true);
        activity.topBar.setEnabled(true);
        activity.nextButton.setEnabled(true);
        activity.previousButton.setEnabled(true);
        activity.playButton.setEnabled(true);
        activity.backButton.setEnabled(true);
        activity.defaultZoomButton.setEnabled(true);
        activity.fitZoomButton.setEnabled(true);
        activity.originalZoomButton.setEnabled(true);
        activity.rotateButton.setEnabled(true);
        activity.zoomLabel.setEnabled(true);
        activity.isLocked = false;
        activity.unlockButton.setTag("b");
        // Next, previous and back are made visible here as well, while the lock changed only their
        // enabled state.
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.previousButton.setVisibility(View.VISIBLE);
        activity.backButton.setVisibility(View.VISIBLE);
        activity.brightnessLayout.setVisibility(View.GONE);
        activity.volumeLayout.setVisibility(View.GONE);
        activity.topBar.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        // Play and pause are chosen from the live player state, so a playing video shows pause and
        // a paused one shows play.
        if (activity.videoView.isPlaying()) {
            activity.pauseButton.setVisibility(View.VISIBLE);
            // Play becomes INVISIBLE and keeps its layout space, while in the paused case pause is
            // GONE and gives up its space.
            activity.playButton.setVisibility(View.INVISIBLE);
        } else {
            activity.pauseButton.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.VISIBLE);
        }
    }
}
