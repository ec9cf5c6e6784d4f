/*
 * Menu entry handler that dismisses the menu and starts AllPostActivity for favourites. The movie
 * and series entries pass fixed tags, but this postType is read from a string resource. It
 * therefore holds whatever text that resource has in the current locale.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.AllPostActivity;
import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.R;

/**
 * Closes the menu and opens the saved favourites.
 */
public class FavoritesMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public FavoritesMenuClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, AllPostActivity.class);
        // The favourites list is told apart by the favoritos string as its postType.
        intent.putExtra("postType", activity.getString(R.string.favoritos));
        activity.startActivity(intent);
    }
}
