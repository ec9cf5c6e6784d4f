/*
 * Keeps the tab strip in step with swipes. When the pager selects a page, it selects the matching
 * tab, records that index on the activity and sets the pager to the same index.
 */
package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;
import com.selrano.peliculashdgratis.Utils.CustomViewPager;

/**
 * Syncs TabLayout and ViewPager selection
 */
public class SeriesPageChangeListener implements CustomViewPager.OnPageSelectedListener {
    private final SeriesDetailsActivity activity;

    public SeriesPageChangeListener(SeriesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        activity.selectedTab = position;
        // getTabAt returns null for a position with no tab, so the pager needs no more pages than
        // the tab layout has tabs.
        tab.select();
        activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
