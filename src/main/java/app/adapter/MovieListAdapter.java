package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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

import androidx.recyclerview.widget.RecyclerView;

import com.selrano.peliculashdgratis.R;

import app.ads.ShareUtils;
import app.ads.SwipeGestureListener;
import app.callback.Marker;
import app.model.MovieItem;

import java.util.ArrayList;

/**
 * Featured carousel. Tapping an item opens a full-screen dialog that steps through the featured
 * items from that one onward. The list is static and shared by every instance.
 */
public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public View rootView;
    public static ArrayList<MovieItem> featured;
    public d.i.l.d_2 gestureDetector;
    public SwipeGestureListener adLoader;

    public MovieListAdapter(Activity activity, ArrayList<MovieItem> featured, d.p.e_2 lifecycleOwner, View rootView) {
        this.activity = activity;
        MovieListAdapter.featured = featured;
        this.rootView = rootView;
    }

    @Override
    public int getItemCount() {
        return featured.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a featured item and 1 an ad slot. Ad slots get no binding beyond their inflated
        // layout.
        return featured.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SliderHolder) {
            final SliderHolder slider = (SliderHolder) holder;
            final MovieItem item = featured.get(position);
            slider.title.setText(item.title);
            e.c.a.b.d(activity).l(item.image).f(e.c.a.l.v.k_2.c).b(e.c.a.p.e_2.y(new h.a.a.a.c_2(6, activity.getResources().getColor(R.color.gradientCenter)))).m(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).h(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).B(slider.image);
            slider.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("SLIDER_DATE0", String.valueOf(position));
                    // A new dialog is built on every tap, starting at the tapped position.
                    final Dialog builder = new Dialog(activity, R.style.FullScreeDialog);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View mView = inflater.inflate(R.layout.dialog_destacado, null);
                    builder.setContentView(mView);
                    ImageView closeButtom = mView.findViewById(R.id.close_dialog);
                    closeButtom.setOnClickListener(new DialogDismissListener(MovieListAdapter.this, builder));

                    TextView title = mView.findViewById(R.id.txt_title);
                    TextView type = mView.findViewById(R.id.txt_type);
                    ImageView image = mView.findViewById(R.id.img_item);
                    ImageView imageB = mView.findViewById(R.id.img_item_background);
                    ProgressBar progressBar = mView.findViewById(R.id.progress_time);
                    RelativeLayout rlItem = mView.findViewById(R.id.rl_item);
                    ImageView bluredBackgroun = mView.findViewById(R.id.img_blured_background);

                    // rootView is captured at tap time, so the background shows the screen as it
                    // was when the dialog opened.
                    e.c.a.b.d(activity).k(ShareUtils.captureView(rootView, activity)).f(e.c.a.l.v.k_2.c).b(e.c.a.p.e_2.y(new h.a.a.a.b(25, 2))).B(bluredBackgroun);
                    // The first slide's timer starts before the dialog is shown.
                    startAutoSlide(title, type, image, position, imageB, builder, progressBar, rlItem);

                    builder.show();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new SliderHolder(View.inflate(activity, R.layout.item_destacado, null));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_add_more, parent, false);
            holder = new SliderAdHolder(view);
        }
        return holder;
    }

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
    public final void startAutoSlide(TextView title, TextView type, ImageView image, int position, ImageView imageB, Dialog builder, ProgressBar progressBar, RelativeLayout rlItem) {
        // Every position reached here must hold a non-null item, since title and type are read
        // from it.
        final MovieItem item = featured.get(position);

        // Each item stays 10 s with a tick every 10 ms. Every call creates its own timer.
        CountDownTimer countDownTimer = new CountDownTimer(10000L, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the remaining milliseconds, e.g. 7500 after 2.5 s, so the bar drains
                // toward 0 during each slide.
                int progress = (int) millisUntilFinished;
                progressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                cancel();
                // One item per timer. With 4 items opened at index 1, items 1, 2 and 3 show for 10
                // s each, then the dialog closes after about 30 s.
                if (position < featured.size() - 1) {
                    startAutoSlide(title, type, image, position + 1, imageB, builder,progressBar, rlItem);
                } else {
                    builder.dismiss();
                }
            }
        };
        countDownTimer.start();

        // Both fields are replaced on every slide, so they always hold the latest listener and
        // detector.
        adLoader = new SwipeGestureListener(new Marker() {});
        gestureDetector = new d.i.l.d_2(activity, adLoader);
        imageB.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hand the event straight to the wrapped gesture detector
                ((d.i.l.d_2.b) gestureDetector.a).a.onTouchEvent(event);
                // Returning true consumes every touch on the background image, so none reaches the
                // views beneath it.
                return true;
            }
        });

        title.setText(item.title);
        // Only "movie" is labelled "Pelicula"; every other type shows "Serie".
        type.setText(item.type.equals("movie") ? "Pelicula" : "Serie");

        e.c.a.b.d(activity).l(item.image).f(e.c.a.l.v.k_2.c).b(e.c.a.p.e_2.y(new h.a.a.a.c_2(6, activity.getResources().getColor(R.color.gradientCenter)))).m(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).h(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).B(image);
        e.c.a.b.d(activity).l(item.image).f(e.c.a.l.v.k_2.c).h(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).B(imageB);
        // Replayed on each slide so every item change fades in.
        rlItem.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_animation));
    }
}
