/*
 * Builds a full-screen genres dialog from the menu. It dismisses the menu, inflates the dialog
 * layout, wires its close button, resets the activity's genre list and sends a GET for the genre
 * listing. The response listener receives the recycler, dialog and loading animation to fill, and
 * the error listener receives the animation and recycler. The dialog is shown at once, before the
 * request completes.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.R;

import java.util.ArrayList;

/**
 * Closes the menu and opens the genres dialog, which asks the content host for the genre list.
 */
public class GenresMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public GenresMenuClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Dialog genresDialog = new Dialog(activity, R.style.FullScreeDialog);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_generos, null);
        genresDialog.setContentView(dialogView);

        ImageView closeButton = dialogView.findViewById(R.id.close_dialog);
        // The close button gets a MainDismissClickListener bound to the genres dialog, because the
        // menu dialog is already gone.
        closeButton.setOnClickListener(new MainDismissClickListener(activity, genresDialog));

        RecyclerView genresRecycler = dialogView.findViewById(R.id.recycler_view_generos);
        LottieAnimationView animationView = dialogView.findViewById(R.id.animation_view);
        // Each dialog gets its own list, so the genres are not listed twice on a second opening.
        activity.genres = new ArrayList<>();
        StringRequest request = new StringRequest(Request.Method.GET, "https://content.example/wp-json/wp/v2/generos",
                new CategoriesResponseListener(activity, genresRecycler, activity, genresDialog, animationView),
                new ErrorResponseListener(activity, animationView, genresRecycler));
        // A new request queue is created on every opening of the dialog.
        Volley.newRequestQueue(activity).add(request);

        genresDialog.show();
    }
}
