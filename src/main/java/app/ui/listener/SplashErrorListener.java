/*
 * Volley error callback for the remote configuration request: any failure skips the splash dialog
 * and continues through proceedAfterPermission, as when no dialog is configured.
 */
package app.ui.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Continues past the splash screen when the configuration request fails
 */
public class SplashErrorListener implements Response.ErrorListener {
    private final SplashScreen splashScreen;

    public SplashErrorListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        splashScreen.proceedAfterPermission();
    }
}
