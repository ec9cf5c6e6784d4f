package app.ui.listener;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Continues past the splash screen when the configuration request fails
 */
public class SplashErrorListener implements e.b.c.p.a {
    private final SplashScreen splashScreen;

    public SplashErrorListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void a(e.b.c.t error) {
        splashScreen.proceedAfterPermission();
    }
}
