/*
 * Sets the video activity's window brightness from a seek bar as it moves; touch start and stop do
 * nothing.
 */
package app.ui.listener;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoViewActivity activity;

    public BrightnessSeekListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Progress reads as a percentage: 50 gives 0.5f, and a bar max of 100 keeps the value
        // within 0 to 1.
        lp.screenBrightness = progress/100f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
