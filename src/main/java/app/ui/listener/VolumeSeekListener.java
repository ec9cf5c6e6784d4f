/*
 * Sets the media stream volume straight from a seek bar's progress; touch start and stop do
 * nothing.
 */
package app.ui.listener;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public VolumeSeekListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is the volume index itself, not a percentage, and flag 0 shows no system volume
        // panel.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
