/*
 * Drives the pager from the tab strip: selecting a tab moves the view pager to the page at the
 * same index. Unselecting and reselecting do nothing, so tapping the current tab has no effect.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;

/**
 * Tab selection listener
 */
public class SeriesTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final SeriesDetailsActivity activity;

    public SeriesTabSelectedListener(SeriesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // no-op
    }
}
