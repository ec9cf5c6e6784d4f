/*
 * Turns fling gestures on a slide preview into navigation; every other gesture callback does
 * nothing and returns false. A horizontal fling past 180 pixels moves the auto-slide to the
 * neighbouring post through the host's adapter. An upward fling cancels the slide timer, opens the
 * movie or series detail screen for the current post and closes the preview.
 * ShareUtils.defaultNetwork decides how that screen opens: through IntentLauncher, behind an
 * AdManager interstitial, or with a plain intent.
 */
package app.ads;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;

import app.adapter.MovieListAdapter;
import app.callback.Marker;
import app.util.IntentLauncher;

import java.util.Objects;

public class SwipeGestureListener implements GestureDetector.OnGestureListener {
    /**
     * onFling casts this to MovieListAdapter.ClickCapture, so any other Marker type throws
     * ClassCastException on a fling past the threshold.
     */
    public Marker host;

    public SwipeGestureListener(Marker host) {
        this.host = host;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Each difference is start minus end, so a finger moving left or up gives a positive
        // value. For example, x moving from 500 to 250 gives diffx 250.
        int diffx = (int) (e1.getX() - e2.getX());
        int diffy = (int) (e1.getY() - e2.getY());
        int SWIPE_THRESHOLD = 180;
        // The horizontal test comes first, so a diagonal fling above 180 on both axes counts as
        // horizontal.
        if (Math.abs(diffx) > SWIPE_THRESHOLD) {
            MovieListAdapter.ClickCapture slide = (MovieListAdapter.ClickCapture) host;
            if (diffx > 0) {
                // A left swipe opens the next post, past any ad slot, unless this is the last one.
                int next = slide.adapter.nextItem(slide.position, 1);
                // A negative index means no neighbour; the current slide and its timer are then
                // left running.
                if (next >= 0) {
                    slide.timer.cancel();
                    slide.adapter.startAutoSlide(slide.title, slide.type, slide.image, next, slide.backgroundImage, slide.previewDialog, slide.progressBar, slide.rlItem);
                }
            } else {
                // A right swipe opens the previous post, past any ad slot, unless it is the first.
                int previous = slide.adapter.nextItem(slide.position, -1);
                if (previous >= 0) {
                    slide.timer.cancel();
                    slide.adapter.startAutoSlide(slide.title, slide.type, slide.image, previous, slide.backgroundImage, slide.previewDialog, slide.progressBar, slide.rlItem);
                }
            }
            // This returns true for every horizontal fling, even when no neighbour existed.
            return true;
        } else if (Math.abs(diffy) > SWIPE_THRESHOLD) {
            if (diffy > 0) {
                MovieListAdapter.ClickCapture slide = (MovieListAdapter.ClickCapture) host;
                slide.timer.cancel();
                // Any type other than "movie" opens the series screen.
                Class target = (slide.post.type.equals("movie")? MoviesDetailActivity.class : SeriesDetailsActivity.class);
                if (((ShareUtils.defaultNetwork.equals("google")))){
                    IntentLauncher.openActivity(slide.adapter.activity, target, slide.post.id);
                } else if (((ShareUtils.defaultNetwork.equals("facebook")))) {
                    // Each fling builds a new AdManager, which also re-initialises the SDK and
                    // starts loading another preloaded ad.
                    AdManager adManager = new AdManager(slide.adapter.activity);
                    adManager.showInterstitial(slide.adapter.activity, target, slide.post.id);
                } else {
                    Intent intent = new Intent(slide.adapter.activity, target);
                    intent.putExtra("postId", slide.post.id);
                    slide.adapter.activity.startActivity(intent);
                }
                // The preview closes right after navigation starts, without waiting for any
                // interstitial.
                slide.previewDialog.dismiss();
            } else {
                // A downward fling only checks host for null: it throws NullPointerException when
                // host is null and otherwise does nothing.
                Objects.requireNonNull((MovieListAdapter.ClickCapture) host);
            }

            // Vertical flings return false whether or not they opened a screen.
            return false;
        } else {
            return false;
        }
    }
}
