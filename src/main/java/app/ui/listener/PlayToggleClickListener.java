/*
 * Toggles playback of the video activity's player. A click while playing pauses it. Otherwise it
 * switches the window to fullscreen, swaps the play button for pause, starts the video, applies a
 * one-time resume position and starts the progress updates. It reads and writes the activity's
 * fields directly.
 */
package app.ui.listener;

import android.view.View;
import android.view.WindowManager;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Pauses playback if playing, otherwise starts it
 */
public class PlayToggleClickListener implements View.OnClickListener {
    private final VideoViewActivity activity;

    public PlayToggleClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pausing puts the video surface on top of the window; the start branch below sets it back
        // to false.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.videoView.setZOrderOnTop(true);
            return;
        }

        // The duration in milliseconds becomes the progress bar's maximum, so a playback position
        // maps straight onto bar progress.
        activity.duration = activity.videoView.getDuration();
        activity.progressBar.setMax((int) activity.duration);

        activity.previewLayout.setVisibility(View.GONE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.playButton.setVisibility(View.INVISIBLE);
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.videoView.setZOrderOnTop(false);
        activity.videoView.start();

        // The START_FROM extra is removed after seeking so later play clicks don't jump back to
        // the same position.
        if (activity.getIntent().hasExtra("START_FROM")) {
            activity.videoView.seekTo(activity.extras.getInt("START_FROM")); // resume from the given position
            activity.getIntent().removeExtra("START_FROM");
        }

        activity.currentPosition = activity.videoView.getCurrentPosition();
        activity.progressBar.setProgress((int) activity.currentPosition);

        // start the periodic progress updates
        activity.handler.postDelayed(activity.progressRunnable, 10);
        activity.topControls.setVisibility(View.VISIBLE);
        activity.bottomControls.setVisibility(View.VISIBLE);

        // durationSet is a static flag shared by every VideoViewActivity; once it is 1 this block
        // is skipped on later clicks.
        if (VideoViewActivity.durationSet == 0) {
            activity.progressBar.setMax((int) activity.duration);
            VideoViewActivity.durationSet = 1;
        }
    }
}
