package app.ui.listener;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ads.ShareUtils;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Reads the remote configuration, then shows the splash dialog or continues
 */
public class SplashConfigListener implements Response.Listener<String> {
    private final SplashScreen splashScreen;

    public SplashConfigListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(String response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            JsonObject jsonObject = JsonParser.parseString(jsonString).getAsJsonObject();
            ShareUtils.defaultEnabled = jsonObject.get("showlogin").getAsBoolean();
            ShareUtils.defaultNetwork = jsonObject.get("monetization_type").getAsString();
            // This has its own try, so any Exception here is only logged and the splash step still
            // runs.
            try {
                String telegramLink = jsonObject.get("telegram_url").getAsString();
                boolean isLoaded = ShareUtils.interstitialLoaded;
            } catch (Exception ex) {
                Log.e("ERROR TELEGRAM", ex.toString());
            }
            // If this block throws, as with no splashObj, the app goes on without the dialog.
            // Whether the dialog can be closed comes from the top-level object, not from splashObj.
            try {
                boolean splashEnabled = jsonObject.get("showSplash").getAsBoolean();
                if (splashEnabled) {
                    // raw member lookup; a missing key gives null
                    JsonElement splashNode = jsonObject.get("splashObj");
                    JsonObject splashObject = splashNode != null ? splashNode.getAsJsonObject() : null;
                    String linkUrl = splashObject.get("url").getAsString();
                    String imageUrl = splashObject.get("image").getAsString();
                    boolean canClose = jsonObject.get("splashCanClose").getAsBoolean();
                    SplashScreen.showAdDialog(splashScreen, linkUrl, imageUrl, canClose);
                } else {
                    splashScreen.proceedAfterPermission();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                splashScreen.proceedAfterPermission();
            }
        } catch (Exception ex) {
            // An unreadable config, such as an error page, goes on as a failed request does.
            ex.printStackTrace();
            splashScreen.proceedAfterPermission();
        }
    }
}
