/*
 * Robolectric tests of VideoViewActivity's player controls. open builds the activity with fixed
 * Name, Url and file_name extras plus any extras the test adds, and stores the controller and the
 * activity in fields that later calls use. prepare then does what the device's VideoView does once
 * the link is decoded: it prepares a shadow MediaPlayer on the activity's videoPath, copies its
 * duration to the shadow VideoView and calls the view's prepared listener, so open must run before
 * prepare. The tests click the activity's views directly, and idle and wait run the main looper so
 * that posted progress updates, hide timers and the sleep timer fire.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    // A stream link in the form the replacement server hands out for movie 101's first link.
    static final String URL = "https://content.example/video/101-0-720p.mp4";

    /**
     * Kept so a test can take the activity through pause, stop and destroy and then open a fresh
     * one.
     */
    ActivityController<VideoViewActivity> controller;
    VideoViewActivity a;

    /**
     * MediaInfo takes the duration in milliseconds and a preparation delay; with a zero delay,
     * prepare returns at once.
     */
    @Before
    public void registerMedia() {
        // Decoding is the device's part: the link decodes as a two-minute video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    VideoViewActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("Name", "El Faro del Norte").putExtra("Url", URL).putExtra("file_name", "El Faro del Norte");
        // Test extras are merged over the defaults, so a test can add keys such as START_FROM.
        if (extras != null) intent.putExtras(extras);
        controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        a = controller.get();
        // Runs the work that onCreate and onResume posted, so the views are settled when a test
        // starts clicking.
        idle();
        return a;
    }

    /** What the device's VideoView does once the link is decoded. */
    MediaPlayer prepare() throws Exception {
        return prepare(new MediaPlayer());
    }

    MediaPlayer prepare(MediaPlayer mp) throws Exception {
        mp.setDataSource(a.videoPath);
        mp.prepare();
        // The shadow VideoView does not prepare anything itself, so it is given the decoded
        // duration and its captured prepared listener is called by hand.
        shadowOf(a.videoView).setDuration(mp.getDuration());
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(mp);
        return mp;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by d and runs every task that falls due, including repeating
     * progress updates.
     */
    static void wait(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void playsServerLinkFromStartPositionAndTogglesPlayback() throws Exception {
        open(new Intent().putExtra("START_FROM", 5000));
        assertEquals(URL, shadowOf(a.videoView).getVideoPath());
        assertEquals("El Faro del Norte", a.titleText.getText().toString());
        MediaPlayer mp = prepare();
        assertSame(mp, a.mediaPlayer);
        assertTrue(a.videoView.isPlaying());
        assertEquals(View.GONE, a.previewLayout.getVisibility());
        assertEquals(View.VISIBLE, a.pauseButton.getVisibility());
        // START_FROM is in milliseconds, so playback starts 5 seconds in.
        assertEquals(5000, a.videoView.getCurrentPosition());
        wait(Duration.ofSeconds(1));
        // After one second the progress updater has run: the maximum is the 120000 ms duration,
        // and 120000 ms shows as "02:00".
        assertEquals(120000, a.progressBar.getMax());
        assertEquals(5000, a.progressBar.getProgress());
        assertEquals("02:00", a.durationText.getText().toString());

        // VideoView offers no getter for its info listener, so the private field is read to send
        // buffering start and end events.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(a.videoView, "mOnInfoListener");
        info.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, a.bufferingProgress.getVisibility());
        info.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(View.GONE, a.bufferingProgress.getVisibility());

        // Seeking to 20000 before a pause and resume shows that resuming does not jump back to the
        // 5000 start point.
        a.videoView.seekTo(20000);
        a.pauseButton.performClick();
        assertFalse(a.videoView.isPlaying());
        a.pauseButton.performClick();
        assertTrue(a.videoView.isPlaying());
        // The resume position applies to the first start only.
        assertEquals(20000, a.videoView.getCurrentPosition());
    }

    @Test
    public void dragOnTheTimeBarSeeksThere() throws Exception {
        open(null);
        prepare();
        wait(Duration.ofSeconds(1));
        // The drag goes from a quarter to three quarters of the bar; 75% of 120000 is 90000, and
        // the 80000 to 100000 range leaves room for the bar's padding and thumb.
        slide(a.seekBar, 0.25f, 0.75f);
        int position = a.videoView.getCurrentPosition();
        assertTrue(String.valueOf(position), position > 80000 && position < 100000);
        wait(Duration.ofSeconds(1));
        // One more second lets the progress updater write the playback position back to the bar,
        // which must match the seek.
        assertEquals(position, a.seekBar.getProgress());
    }

    /**
     * Slides horizontally along the bar's vertical middle, between two fractions of its width.
     */
    static void slide(SeekBar bar, float from, float to) {
        float y = bar.getHeight() / 2f;
        swipe(bar, bar.getWidth() * from, y, bar.getWidth() * to, y);
    }

    /**
     * Sends down, move and up events 50 ms apart, all sharing the first event's down time, so
     * views treat them as one gesture.
     */
    static void swipe(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void audioButtonSelectsTheChosenTrack() throws Exception {
        open(null);
        // The device's player keeps the selected track; Robolectric's does not.
        prepare(new MediaPlayer() {
            int selected = -1;

            @Override
            public void selectTrack(int index) {
                selected = index;
            }

            @Override
            public int getSelectedTrack(int trackType) {
                return selected;
            }
        });
        // As VideoPreparedListener fills them for a video, an untagged and a Spanish audio track.
        a.audioTrackNames.addAll(List.of("Audio track #1", "español"));
        a.audioTrackIndexes.addAll(List.of(1, 2));
        // selectedAudioTrack holds a player track index, not a list position: index 1 sits at list
        // position 0, so that row starts checked, and clicking position 1 selects index 2.
        a.selectedAudioTrack = 1;
        // The options panel is opened first so that the audio track button is reachable.
        a.controlsButton.performClick();
        a.findViewById(R.id.audio_track_button).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, list.getListView().getCheckedItemPosition());
        shadowOf(list.getListView()).performItemClick(1);
        idle();
        assertEquals(2, a.selectedAudioTrack);
        assertEquals(2, a.mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO));
        assertFalse(list.isShowing());
    }

    @Test
    public void autoPlayOffLeavesItPausedWhenPrepared() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("remember_auto_play", false).commit();
        open(null);
        prepare();
        assertFalse(a.videoView.isPlaying());
    }

    @Test
    public void lockDisablesControlsAndGesturesUntilUnlocked() throws Exception {
        open(null);
        prepare();
        a.lockButton.performClick();
        assertEquals(View.GONE, a.topBar.getVisibility());
        assertEquals(View.GONE, a.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, a.unlockButton.getVisibility());
        assertFalse(a.seekBar.isEnabled());
        assertFalse(a.playButton.isEnabled());
        int brightness = a.brightnessSeekBar.getProgress();
        // An upward drag on the left edge would raise brightness; while locked, neither the level
        // nor its indicator may change.
        drag(10, 0.8f, 0.2f);
        assertEquals(brightness, a.brightnessSeekBar.getProgress());
        assertEquals(View.GONE, a.brightnessLayout.getVisibility());

        a.unlockButton.performClick();
        assertEquals(View.VISIBLE, a.topBar.getVisibility());
        assertEquals(View.GONE, a.unlockButton.getVisibility());
        assertTrue(a.seekBar.isEnabled());
        assertEquals(View.VISIBLE, a.pauseButton.getVisibility());
        drag(10, 0.8f, 0.2f);
        assertTrue(a.brightnessSeekBar.getProgress() > brightness);
        assertEquals(View.VISIBLE, a.brightnessLayout.getVisibility());
        // The brightness indicator hides by itself after about three seconds.
        wait(Duration.ofSeconds(3));
        assertEquals(View.GONE, a.brightnessLayout.getVisibility());
    }

    /** A vertical drag on the video at x, from and to fractions of its height. */
    void drag(float x, float from, float to) {
        int h = a.videoView.getHeight();
        swipe(a.videoView, x, h * from, x, h * to);
    }

    @Test
    public void zoomSwitchesBetweenFitAndOriginalSize() {
        open(null);
        android.util.DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // The default zoom sizes the video to the full display and briefly shows a "FIT TO SCREEN"
        // label, which is gone after two seconds.
        a.defaultZoomButton.performClick();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) a.videoView.getLayoutParams();
        assertEquals(dm.widthPixels, lp.width);
        assertEquals(dm.heightPixels, lp.height);
        assertEquals(View.VISIBLE, a.fitZoomButton.getVisibility());
        assertEquals("FIT TO SCREEN", a.zoomLabel.getText().toString());
        wait(Duration.ofSeconds(2));
        assertEquals(View.GONE, a.zoomLabel.getVisibility());

        a.fitZoomButton.performClick();
        lp = (RelativeLayout.LayoutParams) a.videoView.getLayoutParams();
        // 1000 dp converted to pixels by the display density; at density 1.0 this is 1000.
        assertEquals((int) (1000 * dm.density), lp.width);
        assertEquals(150, lp.leftMargin);
        assertEquals(View.VISIBLE, a.originalZoomButton.getVisibility());
        assertEquals(View.GONE, a.fitZoomButton.getVisibility());
        a.originalZoomButton.performClick();
        assertEquals(dm.widthPixels, ((RelativeLayout.LayoutParams) a.videoView.getLayoutParams()).width);
    }

    @Test
    public void rotationTurnsScreenAndMovesOpenOptionsPanel() {
        open(null);
        a.controlsButton.performClick();
        assertEquals(View.VISIBLE, a.controlsLayout.getVisibility());
        a.landscapeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // In landscape the options panel takes half the screen width; in portrait it goes back to
        // MATCH_PARENT.
        assertEquals(VideoViewActivity.getScreenWidth(a) / 2, a.optionsPanel.getLayoutParams().width);
        assertEquals(View.VISIBLE, a.portraitButton.getVisibility());
        a.portraitButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, a.optionsPanel.getLayoutParams().width);
        assertEquals(View.VISIBLE, a.landscapeButton.getVisibility());
    }

    @Test
    public void loopFollowsItsButtonAndEndsWhenOptionsClose() throws Exception {
        open(null);
        // Before the video is ready the panel opens and closes, and Loop and Audio wait for it.
        a.controlsButton.performClick();
        a.loopButton.performClick();
        a.findViewById(R.id.audio_track_button).performClick();
        a.controlsButton.performClick();
        MediaPlayer mp = prepare();
        a.controlsButton.performClick();
        a.loopButton.performClick();
        assertTrue(mp.isLooping());
        a.loopButton.performClick();
        assertFalse(mp.isLooping());
        // Loop is left on here, so the false result after closing the panel comes from the panel
        // closing and not from the button.
        a.loopButton.performClick();
        a.controlsButton.performClick();
        assertEquals(View.GONE, a.controlsLayout.getVisibility());
        assertFalse(mp.isLooping());
        // The loop button shows it off again.
        assertEquals(new PorterDuffColorFilter(a.getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN), a.loopButton.getColorFilter());
    }

    @Test
    public void volumeAndBrightnessBarsSetStreamVolumeAndWindowBrightness() throws Exception {
        open(null);
        AudioManager am = a.getSystemService(AudioManager.class);
        a.volumeSeekBar.setProgress(a.maxVolume / 3);
        assertEquals(a.maxVolume / 3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Percent shown with integer division: if maxVolume were 15, progress 5 gives 5 * 100 / 15
        // = 33.
        assertEquals(String.valueOf(a.maxVolume / 3 * 100 / a.maxVolume), a.volumeText.getText().toString());
        a.controlsButton.performClick();
        // Gives the just-opened panel's posted work 100 ms to run before dragging its volume bar.
        wait(Duration.ofMillis(100));
        // Sliding the panel's bar from half to the far end sets the stream to its maximum.
        slide(a.volumeSeek, 0.5f, 1f);
        assertEquals(a.maxVolume, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        a.brightnessSeekBar.setProgress(30);
        // The brightness bar runs 0 to 100 against window brightness 0.0 to 1.0, so progress 30
        // gives 0.3.
        assertEquals(0.3f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        // A drag down on the right half lowers the volume.
        drag(a.videoView.getWidth() - 10, 0.2f, 0.8f);
        assertTrue(am.getStreamVolume(AudioManager.STREAM_MUSIC) < a.maxVolume);
        assertEquals(View.VISIBLE, a.volumeLayout.getVisibility());
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItRunsOutUnlessTurnedOff() throws Exception {
        open(null);
        prepare();
        a.controlsButton.performClick();
        a.findViewById(R.id.timer_button).performClick();
        assertEquals(View.GONE, a.mainControls.getVisibility());
        assertEquals(View.VISIBLE, a.secondaryControls.getVisibility());
        a.sleepTimerGroup.check(R.id.timer_15_min);
        // Turn-off replaces the 15-minute choice, so playback is still running after 16 minutes.
        a.sleepTimerGroup.check(R.id.timer_turn_off);
        wait(Duration.ofMinutes(16));
        assertTrue(a.videoView.isPlaying());

        a.sleepTimerGroup.check(R.id.timer_30_min);
        // At 29 minutes the 30-minute timer has not expired; two more minutes pass its end, which
        // pauses playback and shows the play button.
        wait(Duration.ofMinutes(29));
        assertTrue(a.videoView.isPlaying());
        wait(Duration.ofMinutes(2));
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
    }

    @Test
    public void screenshotWritesCurrentFrameToExternalStorage() throws Exception {
        open(null);
        prepare();
        // The frame is registered at time 0 µs, the position right after prepare.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(URL), 0,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        a.controlsButton.performClick();
        a.captureButton.performClick();
        File[] shots = shots();
        assertNotNull(shots);
        assertEquals(1, shots.length);
        assertTrue(shots[0].length() > 0);

        // Past 35 minutes the position in µs no longer fits an int.
        shots[0].delete();
        // 40 minutes is 2,400,000 ms, or 2,400,000,000 µs, above Integer.MAX_VALUE of
        // 2,147,483,647; the frame sits at the long µs value, so only a capture that keeps the
        // product in long finds it.
        a.videoView.seekTo(40 * 60 * 1000);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(URL), 40 * 60 * 1000 * 1000L,
                Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        a.captureButton.performClick();
        assertEquals("Captured", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shots().length);
        // No frame there: the capture is reported as failed and nothing is written.
        shots()[0].delete();
        // No frame is registered at 41 minutes.
        a.videoView.seekTo(41 * 60 * 1000);
        a.captureButton.performClick();
        assertEquals("Capture failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shots().length);
    }

    /**
     * Lists the JPEG captures in the root of external storage whose names start with the video's
     * file_name and an underscore; listFiles can return null, hence the assertNotNull above.
     */
    static File[] shots() {
        return Environment.getExternalStorageDirectory()
                .listFiles((dir, name) -> name.startsWith("El Faro del Norte_") && name.endsWith(".jpg"));
    }

    @Test
    public void tutorialIsNotShownAgainOnceDismissed() {
        open(null);
        assertEquals(View.VISIBLE, a.tutorialFirstPage.getVisibility());
        a.tutorialFirstPage.performClick();
        assertEquals(View.GONE, a.tutorialFirstPage.getVisibility());
        assertEquals(View.VISIBLE, a.tutorialSecondPage.getVisibility());
        a.tutorialSecondPage.performClick();
        assertEquals(View.GONE, a.tutorialSecondPage.getVisibility());
        // Fully tearing down the first activity before building a second one shows that the
        // dismissal outlives the instance.
        controller.pause().stop().destroy();
        open(null);
        assertEquals(View.GONE, a.tutorialFirstPage.getVisibility());
    }
}
