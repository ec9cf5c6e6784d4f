/*
 * Launches ExpandedControlsActivity from the application context with a new-task intent, lets
 * queued main-thread work finish, and checks that the toolbar's menu holds the media route item;
 * it reads the activity's toolbar field directly.
 */
package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;

import com.selrano.peliculashdgratis.Activities.ExpandedControlsActivity;
import com.selrano.peliculashdgratis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandedControlsActivityTest {

    /** Opened as the Cast SDK opens it, the screen's menu holds the media route button. */
    @Test
    public void menuHoldsTheRouteButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpandedControlsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ExpandedControlsActivity activity = Robolectric.buildActivity(ExpandedControlsActivity.class, intent).setup().get();
        // Runs every task queued on the paused main looper, so work posted during setup has
        // finished before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem route = activity.toolbar.getMenu().findItem(R.id.casty_media_route_menu_item);
        assertNotNull(route);
    }
}
