/*
 * Shows featured items as circular thumbnails with titles. Tapping one opens a full-screen preview
 * dialog over a blurred capture of rootView. startAutoSlide fills the dialog with one item and
 * runs a 10-second CountDownTimer that drives the progress bar; when the timer ends it chains to
 * the next non-null item through nextItem, or dismisses the dialog if there is none. Each slide
 * creates a new ClickCapture, SwipeGestureListener and GestureDetectorCompat and stores them in
 * the shared fields, so those fields refer to the latest slide. The dismiss listener reads that
 * slide's timer back through them. Null entries get an ad row that is never bound.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selrano.peliculashdgratis.R;

import app.ads.ShareUtils;
import app.ads.SwipeGestureListener;
import app.callback.Marker;
import app.model.MovieItem;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import java.util.ArrayList;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * The view whose capture becomes the blurred backdrop of every preview dialog.
     */
    public View rootView;
    /**
     * Replaced by each constructor and read by nextItem and startAutoSlide while a preview runs,
     * so a newer adapter changes what an open preview slides through.
     */
    public static ArrayList<MovieItem> featured;
    /**
     * Reassigned on every slide, together with swipeListener, so it always wraps the current
     * slide's listener.
     */
    public GestureDetectorCompat gestureDetector;
    public SwipeGestureListener swipeListener;

    /**
     * Sets the shared static list. gestureDetector and swipeListener stay null until the first
     * preview calls startAutoSlide.
     */
    public MovieListAdapter(Activity activity, ArrayList<MovieItem> featured, Lifecycle lifecycle, View rootView) {
        this.activity = activity;
        MovieListAdapter.featured = featured;
        this.rootView = rootView;
    }

    @Override
    public int getItemCount() {
        // The count includes the null ad slots.
        return featured.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means an item row and 1 means an ad row, matching the layout choice in
        // onCreateViewHolder.
        return featured.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ad holders fall through, so nothing is bound for them.
        if (holder instanceof SliderHolder) {
            final SliderHolder slider = (SliderHolder) holder;
            final MovieItem item = featured.get(position);
            slider.title.setText(item.title);
            // Crops the image to a circle with a 6-pixel border in gradientCenter, using the
            // launcher icon as placeholder and on error.
            Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(6, activity.getResources().getColor(R.color.gradientCenter)))).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(slider.image);
            // The listener captures the position from this bind, and the preview starts at that
            // index.
            slider.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("SLIDER_DATE0", String.valueOf(position));
                    // A new dialog is created on each tap, so every preview starts its own chain
                    // of timers.
                    final Dialog previewDialog = new Dialog(activity, R.style.FullScreeDialog);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View mView = inflater.inflate(R.layout.dialog_destacado, null);
                    previewDialog.setContentView(mView);
                    ImageView closeButton = mView.findViewById(R.id.close_dialog);
                    // Dismissing through the close button also runs the onDismiss listener below,
                    // which stops the timer.
                    closeButton.setOnClickListener(new DialogDismissListener(MovieListAdapter.this, previewDialog));
                    previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // However the preview closes, the running slide's timer stops with it.
                            ((ClickCapture) swipeListener.host).timer.cancel();
                        }
                    });

                    TextView title = mView.findViewById(R.id.txt_title);
                    TextView type = mView.findViewById(R.id.txt_type);
                    ImageView image = mView.findViewById(R.id.img_item);
                    ImageView backgroundImage = mView.findViewById(R.id.img_item_background);
                    ProgressBar progressBar = mView.findViewById(R.id.progress_time);
                    RelativeLayout rlItem = mView.findViewById(R.id.rl_item);
                    ImageView blurredBackground = mView.findViewById(R.id.img_blured_background);

                    // The capture is blurred with radius 25 and sampling 2 before it fills the
                    // background view.
                    Glide.with(activity).load(ShareUtils.captureView(rootView, activity)).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2))).into(blurredBackground);
                    // The first slide and its timer start before show, so the countdown is already
                    // running when the dialog appears.
                    startAutoSlide(title, type, image, position, backgroundImage, previewDialog, progressBar, rlItem);

                    previewDialog.show();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated without a parent, so the root's layout_ params are not applied.
            holder = new SliderHolder(View.inflate(activity, R.layout.item_destacado, null));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_add_more, parent, false);
            holder = new SliderAdHolder(view);
        }
        return holder;
    }

    /**
     * Holds the title and circular image that the bind fills and that open the preview.
     */
    public class SliderHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView image;

        public SliderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            image = itemView.findViewById(R.id.img_item);
            LinearLayout container = itemView.findViewById(R.id.item_post);
        }
    }

    public class SliderAdHolder extends RecyclerView.ViewHolder {
        public SliderAdHolder(View itemView) {
            super(itemView);
            LinearLayout adContainer = itemView.findViewById(R.id.item_post);
        }
    }

    // Shows the item at position in the dialog and moves on to the next one when the timer runs out
    @SuppressLint("ClickableViewAccessibility")
    public final void startAutoSlide(TextView title, TextView type, ImageView image, int position, ImageView backgroundImage, Dialog previewDialog, ProgressBar progressBar, RelativeLayout rlItem) {
        // The item is read from the static list at call time, so each chained slide sees the
        // current list.
        final MovieItem item = featured.get(position);

        // Runs 10000 ms with a tick every 10 ms. onTick sets the progress to the remaining
        // milliseconds, so it falls from just under 10000 toward 0; for example, it reads about
        // 7500 after 2.5 s.
        CountDownTimer countDownTimer = new CountDownTimer(10000L, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The narrowing cast keeps the value, since it never exceeds 10000.
                int progress = (int) millisUntilFinished;
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                cancel();
                // One item per timer, ad slots skipped. With 4 items opened at index 1, items 1, 2
                // and 3 show for 10 s each, then the dialog closes after about 30 s.
                int next = nextItem(position, 1);
                if (next >= 0) {
                    // Reuses the same views and dialog; only the timer, the gesture objects and
                    // the content are renewed for the next item.
                    startAutoSlide(title, type, image, next, backgroundImage, previewDialog,progressBar, rlItem);
                } else {
                    // Dismissing runs onDismiss, which cancels this timer, already finished,
                    // through the latest swipeListener.
                    previewDialog.dismiss();
                }
            }
        };
        countDownTimer.start();

        // Replaces the previous slide's listener, so swipes and the dismiss handler act on this
        // slide's timer and position.
        swipeListener = new SwipeGestureListener(new ClickCapture(countDownTimer, item, title, type, image, position, backgroundImage, previewDialog, progressBar, rlItem));
        gestureDetector = new GestureDetectorCompat(activity, swipeListener);
        // Set again on every slide so touches reach the detector built for the current slide.
        backgroundImage.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hand the event straight to the wrapped gesture detector
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch on the background image, so it never reaches
                // views beneath it.
                return true;
            }
        });

        title.setText(item.title);
        // Only the exact type "movie" shows "Pelicula"; any other value shows "Serie".
        type.setText(item.type.equals("movie") ? "Pelicula" : "Serie");

        // The same circular, bordered load as the list row, this time into the dialog's large
        // image.
        Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(6, activity.getResources().getColor(R.color.gradientCenter)))).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(image);
        // The background gets the uncropped image, with no placeholder, so it can show the
        // previous slide's image until the load completes.
        Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.DATA).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(backgroundImage);
        // Replays the fade on every slide, including chained ones.
        rlItem.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_animation));
    }

    /**
     * The nearest position past position in the direction of step (1 or -1) that holds an item and
     * not an ad slot, or -1 when there is none.
     */
    public int nextItem(int position, int step) {
        // Stops at either end of the list. For [A, null, B], position 0 with step 1 checks index 1
        // (null) and then index 2, returning 2; position 0 with step -1 starts at -1 and returns
        // -1 at once.
        for (int i = position + step; i >= 0 && i < featured.size(); i += step) {
            if (featured.get(i) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * What one slide of the preview hands to its SwipeGestureListener: the slide's timer, its item
     * and the views and dialog that startAutoSlide shows the next slide in.
     */
    public class ClickCapture implements Marker {
        /**
         * Lets a holder of this capture reach nextItem and startAutoSlide on the owning adapter.
         */
        public final MovieListAdapter adapter = MovieListAdapter.this;
        public final CountDownTimer timer;
        public final MovieItem post;
        public final TextView title, type;
        public final ImageView image, backgroundImage;
        public final int position;
        public final Dialog previewDialog;
        public final ProgressBar progressBar;
        public final RelativeLayout rlItem;

        public ClickCapture(CountDownTimer timer, MovieItem post, TextView title, TextView type, ImageView image, int position, ImageView backgroundImage, Dialog previewDialog, ProgressBar progressBar, RelativeLayout rlItem) {
            this.timer = timer;
            this.post = post;
            this.title = title;
            this.type = type;
            this.image = image;
            this.position = position;
            this.backgroundImage = backgroundImage;
            this.previewDialog = previewDialog;
            this.progressBar = progressBar;
            this.rlItem = rlItem;
        }
    }
}
