/*
 * Plays one video in a VideoView and binds every on-screen control to it. onCreate reads the
 * extras, finds the views, starts both volume bars at the music stream's level, builds an idle
 * sleep timer and passes the activity itself to the listener classes, which read and write its
 * public fields. It then sets the video path and clicks play. Whenever progressRunnable is posted
 * on handler, it refreshes the time bar and both time texts every second until onDestroy clears
 * the handler. onVideoTouch turns vertical drags into brightness or volume steps, and the sleep
 * timer pauses playback when it runs out.
 */
package com.selrano.peliculashdgratis.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrano.peliculashdgratis.R;

import app.ui.listener.AudioTrackClickListener;
import app.ui.listener.BrightnessSeekListener;
import app.ui.listener.BufferingInfoListener;
import app.ui.listener.ControlsToggleClickListener;
import app.ui.listener.FitToScreenListener;
import app.ui.listener.LockControlsClickListener;
import app.ui.listener.LoopToggleClickListener;
import app.ui.listener.NoOpVideoClickListener;
import app.ui.listener.PanelSwitchClickListener;
import app.ui.listener.PlayToggleClickListener;
import app.ui.listener.ScreenshotClickListener;
import app.ui.listener.ShowControlsClickListener;
import app.ui.listener.SleepTimerListener;
import app.ui.listener.TutorialDismissClickListener;
import app.ui.listener.TutorialNextClickListener;
import app.ui.listener.VideoLandscapeClickListener;
import app.ui.listener.VideoPortraitClickListener;
import app.ui.listener.VideoPreparedListener;
import app.ui.listener.VolumeSeekBarListener;
import app.ui.listener.VolumeSeekListener;
import app.ui.listener.ZoomOriginalListener;

import java.util.ArrayList;

/**
 * Plays the "Url" extra (a server's stream link, or a file path from the local library), titled by
 * the "Name" extra. An int "START_FROM" extra resumes at that position in milliseconds.
 */
public class VideoViewActivity extends AppCompatActivity {

    public static int durationSet = 0;

    public Context context, displayContext;
    public Bundle extras;
    public String title, videoPath;
    public SharedPreferences preferences;
    public AudioManager audioManager;
    public int maxVolume;
    public MediaPlayer mediaPlayer;
    public ArrayList<String> audioTrackNames;
    public ArrayList<Integer> audioTrackIndexes;
    public int selectedAudioTrack = -1;
    public long duration, currentPosition;
    /**
     * controlsEnabled gates the drag gestures in onVideoTouch and starts true, so drags work until
     * a listener clears it.
     */
    public boolean controlsEnabled = true, isLocked;
    /**
     * After onCreate this is never null, because a zero-length timer is assigned there, so
     * startSleepTimer and onDestroy can cancel it without a check.
     */
    public CountDownTimer sleepTimer;
    /**
     * Bound to the main looper, so every runnable posted here may touch views; onDestroy removes
     * all of them at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public VideoView videoView;
    public ProgressBar bufferingProgress, progressBar;
    public SeekBar seekBar, brightnessSeekBar, volumeSeekBar, volumeSeek;
    public TextView zoomLabel, currentTimeText, durationText, volumeText, titleText;
    public ImageButton controlsButton, loopButton, captureButton;
    public RadioGroup sleepTimerGroup;
    public View previewLayout, controlsLayout, optionsPanel, secondOptionsPanel, mainControls, secondaryControls,
            topBar, bottomBar, topControls, bottomControls, brightnessLayout, volumeLayout, tutorialFirstPage,
            tutorialSecondPage, rotateButton, landscapeButton, portraitButton, lockButton, unlockButton, playButton,
            pauseButton, forwardButton, rewindButton, nextButton, previousButton, backButton, defaultZoomButton,
            fitZoomButton, originalZoomButton;
    /**
     * The y of the last point at which a step was applied, not necessarily where the finger went
     * down.
     */
    private float touchY;

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Each start posts this again; removing first keeps a single chain of updates.
            handler.removeCallbacks(this);
            duration = videoView.getDuration();
            currentPosition = videoView.getCurrentPosition();
            // The max is set again on every tick, so the bar follows the duration once the player
            // reports it rather than keeping the value from the first tick.
            progressBar.setMax((int) duration);
            progressBar.setProgress((int) currentPosition);
            // Positions are in milliseconds and formatElapsedTime takes seconds, so 75000 ms
            // becomes 75 s and shows as 01:15.
            currentTimeText.setText(DateUtils.formatElapsedTime(currentPosition / 1000));
            durationText.setText(DateUtils.formatElapsedTime(duration / 1000));
            // The runnable re-posts itself each second, so the chain runs until its callbacks are
            // removed, which onDestroy does.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Posted 2 s after a finger lifts and removed on the next touch down, so a new drag keeps the
     * bars on screen.
     */
    private final Runnable hideOverlays = new Runnable() {
        @Override
        public void run() {
            brightnessLayout.setVisibility(View.GONE);
            volumeLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Reads the current display metrics, so the width follows the orientation at the time of the
     * call.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        context = this;
        displayContext = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The launching intent must carry extras: with none, getExtras returns null and the next
        // line throws.
        extras = getIntent().getExtras();
        title = extras.getString("Name");
        videoPath = extras.getString("Url");

        videoView = findViewById(R.id.video_view);
        previewLayout = findViewById(R.id.preview_layout);
        bufferingProgress = findViewById(R.id.buffering_progress);
        zoomLabel = findViewById(R.id.zoom_label);
        brightnessLayout = findViewById(R.id.brightness_layout);
        brightnessSeekBar = findViewById(R.id.brightness_seek_bar);
        volumeLayout = findViewById(R.id.volume_layout);
        volumeText = findViewById(R.id.volume_text);
        volumeSeekBar = findViewById(R.id.volume_seek_bar);
        topBar = findViewById(R.id.top_bar);
        topControls = findViewById(R.id.top_controls);
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.video_title);
        rotateButton = findViewById(R.id.rotate_button);
        landscapeButton = findViewById(R.id.landscape_button);
        portraitButton = findViewById(R.id.portrait_button);
        lockButton = findViewById(R.id.lock_button);
        controlsButton = findViewById(R.id.controls_button);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomControls = findViewById(R.id.bottom_controls);
        currentTimeText = findViewById(R.id.current_time_text);
        // The listeners call the one time bar both names.
        seekBar = findViewById(R.id.seek_bar);
        progressBar = seekBar;
        durationText = findViewById(R.id.duration_text);
        previousButton = findViewById(R.id.previous_button);
        rewindButton = findViewById(R.id.rewind_button);
        playButton = findViewById(R.id.play_button);
        pauseButton = findViewById(R.id.pause_button);
        forwardButton = findViewById(R.id.forward_button);
        nextButton = findViewById(R.id.next_button);
        defaultZoomButton = findViewById(R.id.default_zoom_button);
        fitZoomButton = findViewById(R.id.fit_zoom_button);
        originalZoomButton = findViewById(R.id.original_zoom_button);
        unlockButton = findViewById(R.id.unlock_button);
        controlsLayout = findViewById(R.id.controls_layout);
        // The first options panel is also the "main controls" that the timer button swaps out.
        optionsPanel = findViewById(R.id.options_panel);
        mainControls = optionsPanel;
        loopButton = findViewById(R.id.loop_button);
        captureButton = findViewById(R.id.capture_button);
        volumeSeek = findViewById(R.id.volume_seek);
        secondOptionsPanel = findViewById(R.id.second_options_panel);
        secondaryControls = secondOptionsPanel;
        sleepTimerGroup = findViewById(R.id.sleep_timer_group);
        tutorialFirstPage = findViewById(R.id.tutorial_first_page);
        tutorialSecondPage = findViewById(R.id.tutorial_second_page);

        titleText.setText(title);
        // Both volume bars take the stream's maximum as their max, so a bar's progress is the
        // stream volume index itself.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(volume);
        volumeSeek.setMax(maxVolume);
        volumeSeek.setProgress(volume);
        // A zero-length timer that is never started; it exists only so that cancel always has a
        // target.
        sleepTimer = newSleepTimer(0);

        PlayToggleClickListener playToggle = new PlayToggleClickListener(this);
        playButton.setOnClickListener(playToggle);
        pauseButton.setOnClickListener(playToggle);
        backButton.setOnClickListener(v -> finish());
        // Rewind and forward move by 10000 ms, so from 65000 ms rewind seeks to 55000 and forward
        // to 75000.
        rewindButton.setOnClickListener(v -> videoView.seekTo(videoView.getCurrentPosition() - 10000));
        forwardButton.setOnClickListener(v -> videoView.seekTo(videoView.getCurrentPosition() + 10000));
        // Previous jumps to the start and next to the reported duration, so both act inside the
        // one video.
        previousButton.setOnClickListener(v -> videoView.seekTo(0));
        nextButton.setOnClickListener(v -> videoView.seekTo(videoView.getDuration()));
        controlsButton.setOnClickListener(new ControlsToggleClickListener(this));
        loopButton.setOnClickListener(new LoopToggleClickListener(this));
        captureButton.setOnClickListener(new ScreenshotClickListener(this));
        findViewById(R.id.audio_track_button).setOnClickListener(new AudioTrackClickListener(this));
        findViewById(R.id.timer_button).setOnClickListener(new PanelSwitchClickListener(this));
        sleepTimerGroup.setOnCheckedChangeListener(new SleepTimerListener(this));
        lockButton.setOnClickListener(new LockControlsClickListener(this));
        unlockButton.setOnClickListener(new ShowControlsClickListener(this));
        // The zoom button shown names the current mode; a click switches between fit and 100%.
        defaultZoomButton.setOnClickListener(new FitToScreenListener(this));
        fitZoomButton.setOnClickListener(new ZoomOriginalListener(this));
        originalZoomButton.setOnClickListener(new FitToScreenListener(this));
        landscapeButton.setOnClickListener(new VideoLandscapeClickListener(this));
        portraitButton.setOnClickListener(new VideoPortraitClickListener(this));
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        volumeSeek.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // A drag on the time bar seeks the video; the progress ticks set it without a user.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        tutorialFirstPage.setOnClickListener(new TutorialNextClickListener(this));
        tutorialSecondPage.setOnClickListener(new TutorialDismissClickListener(this));
        // Any stored value other than 1, including the missing default of 0, shows the first
        // tutorial page.
        if (getApplicationContext().getSharedPreferences("Tutorial", Context.MODE_PRIVATE).getInt("tutorial", 0) != 1) {
            tutorialFirstPage.setVisibility(View.VISIBLE);
        }

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnInfoListener(new BufferingInfoListener(this));
        // The click listener makes the video take the whole touch, so its drags reach onVideoTouch.
        videoView.setOnClickListener(new NoOpVideoClickListener(this));
        // onVideoTouch always returns false, so the click listener still receives the same events.
        videoView.setOnTouchListener(this::onVideoTouch);
        // The path is set before the play click below, so that click starts this video.
        videoView.setVideoPath(videoPath);
        // The player opens playing; VideoPreparedListener pauses it when auto play is off.
        playButton.performClick();
    }

    /**
     * A vertical drag on the left half of the video sets the brightness, on the right half the
     * volume, unless the controls are locked. The bars show while dragging and hide 2 s later.
     */
    private boolean onVideoTouch(View v, MotionEvent event) {
        // The down point becomes the baseline for the drag and cancels a hide still pending from
        // the last gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchY = event.getY();
            handler.removeCallbacks(hideOverlays);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && controlsEnabled) {
            // Only the x at each move decides the side, so a drag that crosses the middle switches
            // from brightness to volume.
            boolean left = event.getX() < v.getWidth() / 2f;
            SeekBar bar = left ? brightnessSeekBar : volumeSeekBar;
            (left ? brightnessLayout : volumeLayout).setVisibility(View.VISIBLE);
            // Upward drags give positive steps because screen y grows downward; for example, with
            // max 15, height 1000 and a 200 px rise, round(200*15/1000) = 3.
            int step = Math.round((touchY - event.getY()) * bar.getMax() / v.getHeight());
            if (step != 0) {
                // SeekBar clamps the value to 0..max, and the bar's own listener set in onCreate
                // sees the change with fromUser false.
                bar.setProgress(bar.getProgress() + step);
                // The baseline moves only after a whole step, so small moves add up until they
                // reach one step.
                touchY = event.getY();
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only a lift schedules the hide, so the bars stay up for 2000 ms after the last
            // finger leaves.
            handler.postDelayed(hideOverlays, 2000);
        }
        return false;
    }

    /**
     * The old timer is cancelled first, so only one timer can pause playback; 30 minutes gives
     * 1800000 ms, and 0 gives a timer that finishes at once on start.
     */
    public void startSleepTimer(int minutes) {
        sleepTimer.cancel();
        sleepTimer = newSleepTimer(minutes * 60000L).start();
    }

    private CountDownTimer newSleepTimer(long millis) {
        // The 60000 ms interval only paces onTick, which does nothing, so just the total length
        // matters.
        return new CountDownTimer(millis, 60000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When the timer ends, playback pauses and the buttons swap so that play shows
                // again.
                videoView.pause();
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // A null token removes progressRunnable and hideOverlays together, and the timer is
        // cancelled so that onFinish cannot reach views after destruction.
        handler.removeCallbacksAndMessages(null);
        sleepTimer.cancel();
        super.onDestroy();
    }
}
