/*
 * Serves as the Cast framework's expanded media controller screen, with an options menu inflated
 * from casty_discovery whose media-route item CastButtonFactory turns into a cast button.
 * attachBaseContext and onResume only call the superclass.
 */
package com.selrano.peliculashdgratis.Activities;

import android.content.Context;
import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.selrano.peliculashdgratis.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.casty_discovery, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.casty_media_route_menu_item);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
