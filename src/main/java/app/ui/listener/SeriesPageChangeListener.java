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
        TabLayout.g_2 tab = activity.tabLayout.g(position);
        activity.selectedTab = position;
        tab.a();
        activity.viewPager.setCurrentItem(tab.d);
    }
}
