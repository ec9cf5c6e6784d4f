/*
 * Advances the player's tutorial by toggling two public views of VideoViewActivity. It does not
 * check which page is showing, so a repeated tap just leaves the second page up.
 */
package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Hides the first tutorial page and shows the second
 */
public class TutorialNextClickListener implements View.OnClickListener {
    private final VideoViewActivity activity;

    public TutorialNextClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tutorialFirstPage.setVisibility(View.GONE);
        activity.tutorialSecondPage.setVisibility(View.VISIBLE);
    }
}
