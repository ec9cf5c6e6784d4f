/*
 * Adds no behaviour of its own: every click is handled by the inherited InstagramClickListener
 * with the given activity.
 */
package app.ui.listener;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * The menu's report entry. Reports reach the app's makers through its Instagram profile, as the
 * server dialog's report button does, so this opens that page.
 */
public class ReportClickListener extends InstagramClickListener {

    public ReportClickListener(MainActivity activity) {
        super(activity);
    }
}
