package app.ui.listener;

import com.google.android.material.tabs.TabLayout;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;

/**
 * Tab selection listener
 */
public class SeriesTabSelectedListener implements TabLayout.d_2 {
    private final SeriesDetailsActivity activity;

    public SeriesTabSelectedListener(SeriesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        // no-op
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        // no-op
    }
}
