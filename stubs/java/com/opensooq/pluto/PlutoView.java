// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A slider: the recycler b shows the adapter i_3's slides, n snaps them one page at a time, o
 * reports the page settled on, and while the observer r sees the screen resumed the slider moves
 * to the next slide every d milliseconds. An indicator shows the slide count and the current one.
 */
public class PlutoView extends FrameLayout {
    public final RecyclerView b;
    public long d = 4000L;
    public e.i.a.g.a i_3;
    public SnapHelper n;
    public RecyclerView.OnScrollListener o;
    public final PlutoLifeCycleObserver r = new PlutoLifeCycleObserver();
    public final PlutoIndicator defaultIndicator;
    public PlutoIndicator indicator;
    public int currentPosition;
    public boolean cycling;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = i_3 == null ? 0 : i_3.getItemCount();
            if (count > 1) {
                int next = (currentPosition + 1) % count;
                b.smoothScrollToPosition(next);
                onPageSelected(next);
            }
            handler.postDelayed(this, d);
        }
    };

    public PlutoView(Context context) {
        this(context, null);
    }

    public PlutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new RecyclerView(context);
        addView(b, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        defaultIndicator = new PlutoIndicator(context);
        addView(defaultIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, c_2.CENTER_BOTTOM.gravity));
        indicator = defaultIndicator;
    }

    public void setIndicatorPosition(c_2 position) {
        defaultIndicator.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position.gravity));
    }

    /** Shows the slide count and the current slide on the given indicator, not the built-in one. */
    public void setCustomIndicator(PlutoIndicator custom) {
        removeView(defaultIndicator);
        indicator = custom;
        onPageSelected(currentPosition);
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        indicator.show(i_3 == null ? 0 : i_3.getItemCount(), position);
    }

    public void startAutoCycle() {
        if (!cycling) {
            cycling = true;
            handler.postDelayed(advance, d);
        }
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(advance);
    }

    /** Where the built-in indicator sits. */
    public enum c_2 {
        CENTER_BOTTOM(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        public final int gravity;

        c_2(int gravity) {
            this.gravity = gravity;
        }
    }
}
