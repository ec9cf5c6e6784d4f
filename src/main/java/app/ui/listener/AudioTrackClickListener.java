/*
 * Opens a single-choice dialog of the video's audio tracks and switches the media player to the
 * chosen one. It relies on two parallel lists on the activity: audioTrackNames for the labels and
 * audioTrackIndexes for the player's track numbers. selectedAudioTrack holds the current player
 * index.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

/**
 * Lists the audio tracks that VideoPreparedListener found, the selected one checked. Choosing one
 * selects the track at the same position of audioTrackIndexes on the media player.
 */
public class AudioTrackClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public AudioTrackClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tracks are known once the video is ready.
        if (activity.audioTrackNames == null) {
            return;
        }
        String[] names = activity.audioTrackNames.toArray(new String[0]);
        // indexOf returns -1 when the current track is not in the list, and that leaves no row
        // checked.
        int checked = activity.audioTrackIndexes.indexOf(activity.selectedAudioTrack);
        new AlertDialog.Builder(activity).setTitle(R.string.player_audio_tracks)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // The dialog row position maps through audioTrackIndexes to the player's own
                    // track number. For example, row 1 with indexes [2, 3] selects track 3.
                    activity.selectedAudioTrack = activity.audioTrackIndexes.get(which);
                    activity.mediaPlayer.selectTrack(activity.selectedAudioTrack);
                    dialog.dismiss();
                }).show();
    }
}
