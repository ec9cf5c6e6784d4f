/*
 * When the splash dialog is dismissed, continues the splash flow only if the flag given at
 * construction is true.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Continues past the splash screen when the dialog is dismissed, if enabled
 */
public class SplashDismissListener implements DialogInterface.OnDismissListener {
    private final SplashScreen splashScreen;
    private final Boolean showOnDismiss;

    public SplashDismissListener(SplashScreen splashScreen, Boolean showOnDismiss) {
        this.splashScreen = splashScreen;
        this.showOnDismiss = showOnDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // showOnDismiss is a boxed Boolean, and unboxing a null here throws NullPointerException,
        // so callers must pass true or false.
        if (showOnDismiss) {
            splashScreen.proceedAfterPermission();
        }
    }
}
