package app.ui.listener;

import android.util.Log;

import app.ads.ShareUtils;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Reads the remote configuration, then shows the splash dialog or continues
 */
public class SplashConfigListener implements e.b.c.p.b {
    private final SplashScreen splashScreen;

    public SplashConfigListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void a(Object response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            e.f.f.e_2 jsonObject = e.f.f.g_2.b(jsonString).o();
            ShareUtils.defaultEnabled = jsonObject.v("showlogin").d();
            ShareUtils.defaultNetwork = jsonObject.v("monetization_type").p();
            // This has its own try, so any Exception here is only logged and the splash step still
            // runs.
            try {
                String telegramLink = jsonObject.v("telegram_url").p();
                boolean isLoaded = ShareUtils.interstitialLoaded;
            } catch (Exception ex) {
                Log.e("ERROR TELEGRAM", ex.toString());
            }
            // If this block throws, neither the dialog nor proceedAfterPermission runs. Whether
            // the dialog can be closed comes from the top-level object, not from splashObj.
            try {
                boolean splashEnabled = jsonObject.v("showSplash").d();
                if (splashEnabled) {
                    // raw member lookup; a missing key gives null
                    e.f.f.l.b.e_2 splashNode = jsonObject.a.c("splashObj");
                    e.f.f.e_2 splashObject = (e.f.f.e_2) (splashNode != null ? splashNode.h : null);
                    String linkUrl = splashObject.v("url").p();
                    String imageUrl = splashObject.v("image").p();
                    boolean canClose = jsonObject.v("splashCanClose").d();
                    SplashScreen.showAdDialog(splashScreen, linkUrl, imageUrl, canClose);
                } else {
                    splashScreen.proceedAfterPermission();
                }
            } catch (e.f.f.i_2 ex) {
                ex.printStackTrace();
            }
        } catch (e.f.f.i_2 ex) {
            ex.printStackTrace();
        }
    }
}
