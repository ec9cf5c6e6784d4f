/*
 * A ViewPager that keeps the selected page in currentItem through its own listener and starts fake
 * drags with state kept in public fields. beginFakeDrag sets fakeDragging and readies a velocity
 * tracker. This class never clears fakeDragging, so a second call returns false until whoever ends
 * the drag resets it. endDrag releases the tracker.
 */
package com.selrano.peliculashdgratis.Utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's pager. Its fake drag keeps its state in public fields, so that a caller can settle the
 * drag itself (see SeriesDetailsActivity.setupSeasonPager), and its page listener needs only
 * onPageSelected.
 */
public class CustomViewPager extends ViewPager {

    public boolean fakeDragging;
    public VelocityTracker velocityTracker;
    public int minimumVelocity;
    public int maximumVelocity;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public boolean populatePending;
    public float initialMotion;
    public float lastMotion;
    public int currentItem;

    /**
     * Defaults for the other two callbacks make this a single-method interface, so a lambda can
     * supply onPageSelected.
     */
    public interface OnPageSelectedListener extends ViewPager.OnPageChangeListener {
        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        default void onPageScrollStateChanged(int state) {
        }
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both fling limits are scaled by ViewConfiguration for the device's density.
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // currentItem follows every page selection, including ones made in code.
        addOnPageChangeListener((OnPageSelectedListener) position -> currentItem = position);
    }

    /**
     * Starts a drag with no touch: one down event at 0 in a fresh velocity tracker. Returns false
     * when a fake drag is already running.
     */
    @Override
    public boolean beginFakeDrag() {
        if (fakeDragging) {
            return false;
        }
        fakeDragging = true;
        // A fake drag has no real position, so both motion values start at 0.
        initialMotion = lastMotion = 0;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0);
        velocityTracker.addMovement(down);
        activePointerId = down.getPointerId(0);
        // The tracker has already read the event, so it can be recycled here.
        down.recycle();
        return true;
    }

    /** Moves to item, kept within the pages; without an adapter or pages nothing moves. */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (getAdapter() == null || getAdapter().getCount() <= 0) {
            return;
        }
        // The item is clamped to the adapter's range, so with 5 pages, 9 becomes 4 and -2 becomes
        // 0.
        setCurrentItem(Math.max(0, Math.min(item, getAdapter().getCount() - 1)), smoothScroll);
    }

    public void endDrag() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // The field is cleared so the next beginFakeDrag obtains a fresh tracker instead of
            // clearing a recycled one.
            velocityTracker = null;
        }
    }
}
