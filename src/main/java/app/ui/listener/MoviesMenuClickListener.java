/*
 * Menu entry handler that dismisses the menu dialog, then starts AllPostActivity with postType
 * "movie", the same tag the slider checks for movie items.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.AllPostActivity;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Closes the menu and opens the full list of movies.
 */
public class MoviesMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public MoviesMenuClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, AllPostActivity.class);
        // The series entry passes "serie" and the favourites entry passes a string resource, so
        // this literal is what sets this list apart.
        intent.putExtra("postType", "movie");
        activity.startActivity(intent);
    }
}
