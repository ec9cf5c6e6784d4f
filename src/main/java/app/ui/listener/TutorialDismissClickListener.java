/*
 * Closes the player tutorial: it stores tutorial = 1 in the private Tutorial preferences, then
 * hides the tutorial's second page.
 */
package app.ui.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Dismiss the tutorial
 */
public class TutorialDismissClickListener implements View.OnClickListener {
    private final VideoViewActivity activity;

    public TutorialDismissClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("Tutorial", Context.MODE_PRIVATE).edit();
        editor.putInt("tutorial", 1);
        // commit writes synchronously on the calling thread, so the flag is stored before the page
        // hides; apply would write in the background.
        editor.commit();
        activity.tutorialSecondPage.setVisibility(View.GONE);
    }
}
