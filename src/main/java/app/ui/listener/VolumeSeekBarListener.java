/*
 * Maps the seek bar straight to the music stream volume and shows the level as a percentage of the
 * activity's maxVolume.
 */
package app.ui.listener;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Volume seek bar change listener
 */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VideoViewActivity activity;

    public VolumeSeekBarListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flag 0 changes the volume without showing the system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        // Integer percentage, rounded down: progress 7 with maxVolume 15 gives 700 / 15 = 46.
        // Progress 0 skips the division and shows 0.
        int volumePercentage = progress > 0 ? (progress * 100) / activity.maxVolume : progress;
        activity.volumeText.setText(String.valueOf(volumePercentage));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }
}
