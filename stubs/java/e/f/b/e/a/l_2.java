// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * An interstitial ad (InterstitialAd): c sets the ad unit, b the listener, a loads and e shows.
 * No ad service is here, so every load ends in the listener's failure callbacks (no fill), posted
 * to the main looper; the listener is read then, so it may be set after the load starts.
 */
public class l_2 {
    public final Context context;
    public String adUnitId;
    public c_2 listener;

    public l_2(Context context) {
        this.context = context;
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m.NO_FILL.deliverTo(listener);
            }
        });
    }

    public void e() {
        Log.w("InterstitialAd", "The interstitial wasn't loaded yet.");
    }
}
