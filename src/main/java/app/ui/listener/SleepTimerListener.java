/*
 * Starts, changes or cancels the video activity's sleep timer as the checked button in a radio
 * group changes, passing each option's minute count to startSleepTimer.
 */
package app.ui.listener;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

public class SleepTimerListener implements RadioGroup.OnCheckedChangeListener {

    public final VideoViewActivity activity;

    public SleepTimerListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        RadioButton radioButton = group.findViewById(checkedId);
        // A cleared group reports -1, which finds no view; the turn-off button is then checked, so
        // the switch below cancels the timer.
        if (radioButton != null && checkedId > -1
                && radioButton.getId() != R.id.timer_turn_off) {
            Toast.makeText(activity.context, "Timer On",
                    Toast.LENGTH_SHORT).show();
        }
        else if (radioButton == null) {
            radioButton = group.findViewById(R.id.timer_turn_off);
            radioButton.setChecked(true);
        }
        // Each case passes the length named by its id, so timer_1h passes 60 and timer_2h 120; an
        // id not listed here does nothing.
        switch (radioButton.getId()) {
            case R.id.timer_15_min:
                activity.startSleepTimer(15);
                break;
            case R.id.timer_30_min:
                activity.startSleepTimer(30);
                break;
            case R.id.timer_45_min:
                activity.startSleepTimer(45);
                break;
            case R.id.timer_1h:
                activity.startSleepTimer(60);
                break;
            case R.id.timer_2h:
                activity.startSleepTimer(120);
                break;
            case R.id.timer_3h:
                activity.startSleepTimer(180);
                break;
            case R.id.timer_turn_off:
                // cancel is called on sleepTimer directly, so it must already exist when turn-off
                // is chosen, including for a cleared group.
                activity.sleepTimer.cancel();
                break;

        }
    }

}
