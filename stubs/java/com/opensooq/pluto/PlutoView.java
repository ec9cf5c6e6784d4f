// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.opensooq.pluto.base.PlutoAdapter;

/**
 * A slider: its recycler shows the adapter's slides, snapped one page at a time, and while the
 * lifecycle observer sees the screen resumed the slider moves to the next slide every duration
 * milliseconds. An indicator shows the slide count and the current one.
 */
public class PlutoView extends FrameLayout {
    public final RecyclerView recyclerView;
    public long duration = 4000L;
    public PlutoAdapter adapter;
    public SnapHelper snapHelper;
    public RecyclerView.OnScrollListener scrollListener;
    public final PlutoLifeCycleObserver lifecycleObserver = new PlutoLifeCycleObserver();
    public final PlutoIndicator defaultIndicator;
    public PlutoIndicator indicator;
    public int currentPosition;
    public boolean cycling;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = (currentPosition + 1) % count;
                recyclerView.smoothScrollToPosition(next);
                onPageSelected(next);
            }
            handler.postDelayed(this, duration);
        }
    };

    public PlutoView(Context context) {
        this(context, null);
    }

    public PlutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        defaultIndicator = new PlutoIndicator(context);
        addView(defaultIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, IndicatorPosition.CENTER_BOTTOM.gravity));
        indicator = defaultIndicator;
    }

    /** Shows the adapter's slides and runs the auto-advance while lifecycle is resumed. */
    public void create(PlutoAdapter adapter, long duration, Lifecycle lifecycle) {
        this.adapter = adapter;
        lifecycleObserver.slider = this;
        lifecycleObserver.lifecycle = lifecycle;
        lifecycle.addObserver(lifecycleObserver);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setInitialPrefetchItemCount(4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // No earlier fling handler may be left when the snap helper attaches.
        recyclerView.setOnFlingListener(null);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        // When a scroll settles on another page, the indicator follows it.
        scrollListener = new RecyclerView.OnScrollListener() {
            public int lastPosition = RecyclerView.NO_POSITION;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View snapped = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
                int position = snapped == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapped);
                if (position != RecyclerView.NO_POSITION && position != lastPosition) {
                    lastPosition = position;
                    onPageSelected(position);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        this.duration = duration;
    }

    public void setIndicatorPosition(IndicatorPosition position) {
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
        indicator.show(adapter == null ? 0 : adapter.getItemCount(), position);
    }

    public void startAutoCycle() {
        if (!cycling) {
            cycling = true;
            handler.postDelayed(advance, duration);
        }
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(advance);
    }

    /** Where the built-in indicator sits. */
    public enum IndicatorPosition {
        CENTER_BOTTOM(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        public final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }
}
