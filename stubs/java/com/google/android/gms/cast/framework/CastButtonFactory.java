// Stand-in for the Cast framework (not rebuilt; no Cast device is here).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

/** Makes a menu item the media route (Cast) button. */
public class CastButtonFactory {
    /** With no Cast device around, the button only says so when tapped. */
    public static MenuItem setUpMediaRouteButton(final Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("No menu item with id " + menuResourceId);
        }
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Toast.makeText(context, "No Cast devices found", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        return item;
    }
}
