/*
 * Runs when the player has prepared the video. It clears the view's background and collects the
 * audio tracks into the activity's name and index lists, selecting the first one. It resets the
 * playback params on API 23 and later and stores the MediaPlayer on the activity. Finally it
 * starts or pauses playback according to the auto-play preference.
 */
package app.ui.listener;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Prepared callback from MediaPlayer
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoViewActivity activity;

    public VideoPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.setBackgroundColor(Color.TRANSPARENT);
        activity.audioTrackNames = new ArrayList<>();
        activity.audioTrackIndexes = new ArrayList<>();
        // The selection stays -1 when the media has no audio track.
        activity.selectedAudioTrack = -1;

        MediaPlayer.TrackInfo[] trackInfos = mp.getTrackInfo();
        int unknownCounter = 0;
        for (int i = 0; i < trackInfos.length; i++) {
            if (trackInfos[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                String lang = trackInfos[i].getLanguage();
                String human;
                // Tracks whose language is undefined or empty get numbered labels: two such tracks
                // become "Audio track #1" and "Audio track #2".
                if (lang.equals("und") || lang.isEmpty()) {
                    unknownCounter++;
                    human = "Audio track #" + unknownCounter;
                } else {
                    // Names the language in that language itself, so an "es" track reads
                    // "español".
                    Locale locale = new Locale(lang);
                    human = locale.getDisplayLanguage(locale);
                }
                activity.audioTrackNames.add(human);
                // Stores the position among all tracks, not among audio tracks only, which matches
                // the index MediaPlayer.selectTrack takes.
                activity.audioTrackIndexes.add(i);
                (new StringBuilder()).append(i).append(" : ").append(human);
            }
        }

        if (!activity.audioTrackIndexes.isEmpty()) {
            activity.selectedAudioTrack = activity.audioTrackIndexes.get(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mp.setPlaybackParams(new PlaybackParams());
        }

        activity.mediaPlayer = mp;
        // Auto-play defaults to true when the preference has never been saved.
        if (activity.preferences.getBoolean("remember_auto_play", true)) {
            activity.videoView.start();
        } else {
            activity.videoView.pause();
        }
    }
}
