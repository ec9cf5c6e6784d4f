/*
 * Static helpers for ads and sharing. They build backend JSON URLs from a page name, check for
 * installed social apps, draw a view into a screen-sized bitmap and send a share chooser. The
 * public static fields hold process-wide settings and flags that any caller can read or change.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;

public class ShareUtils {

  /**
   * Mutable statics with initial values. No method in this class changes or resets them.
   */
  public static String defaultNetwork = "facebook";
  public static Boolean defaultEnabled = true;
  public static boolean flagSet = false;
  public static boolean interstitialLoaded = false;

  /**
   * Joins the app name, the literal appId and the app name again. It then returns the app name, a
   * space and IntentLauncher.digest of that joined string.
   */
  public static String getAppTitle(Activity activity) {
    String name = activity.getString(R.string.app_name);
    String appId = "YOUR_APP_ID";
    String link = name + appId + activity.getString(R.string.app_name);
    String secret = IntentLauncher.digest(link);
    return activity.getString(R.string.app_name) + " " + secret;
  }

  public static String getJsonUrl(String n) {
    String apiHost = "https://api.appbackend.example/";
    String packageName = "com.selrano.peliculashdgratis";
    String versionCode = "5";
    // For n = "home", the result ends in "/com.selrano.peliculashdgratis/5/home.json".
    return apiHost + packageName + "/" + versionCode + "/" + n + ".json";
  }

  /**
   * Same form as getJsonUrl, but with "r2" in place of the version code. For n = "home", the path
   * ends in "/r2/home.json".
   */
  public static String getR2Url(String n) {
    String apiHost = "https://api.appbackend.example/";
    String packageName = "com.selrano.peliculashdgratis";
    String versionCode = "r2";
    return apiHost + packageName + "/" + versionCode + "/" + n + ".json";
  }

  public static boolean hasSocialApps(Activity activity) {
    final String whatsApp = "com.whatsapp";
    final String whatsAppB = "com.whatsapp.w4b";
    final String fb = "com.facebook.katana";
    final String fbLite = "com.facebook.lite";
    final String fbMessenger = "com.facebook.orca";
    final String fbMessnegerLite = "com.facebook.mlite";
    final String instagram = "com.instagram.android";
    final String musicallyGo = "com.zhiliaoapp.musically.go";
    final String musically = "com.zhiliaoapp.musically";
    // The || chain stops at the first installed package, so the later lookups are skipped once one
    // is found.
    PackageManager packages = activity.getPackageManager();
    return isPackageInstalled(whatsApp, packages)
            || isPackageInstalled(whatsAppB, packages)
            || isPackageInstalled(fb, packages)
            || isPackageInstalled(fbLite, packages)
            || isPackageInstalled(fbMessenger, packages)
            || isPackageInstalled(fbMessnegerLite, packages)
            || isPackageInstalled(instagram, packages)
            || isPackageInstalled(musicallyGo, packages)
            || isPackageInstalled(musically, packages);
  }

  public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
    try {
      // getPackageInfo throws NameNotFoundException when the package is not installed, and that
      // exception is turned into false.
      packageManager.getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  public static Bitmap captureView(View view, Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int h = metrics.heightPixels;
    int w = metrics.widthPixels;
    // The bitmap is sized to the display, not to the view. A smaller view leaves the rest
    // transparent, and a larger one is clipped.
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bitmap);
    // layout() is given the view's current bounds, so its position stays the same before draw
    // renders it into the canvas.
    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    view.draw(c);
    return bitmap;
  }

  public static void shareApp(Activity activity, String pageName, String pageUrl) {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("text/plain");
    share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share));
    String appName = activity.getString(R.string.app_name);
    String appUrl = "https://play.google.com/store/apps/details?id=com.selrano.peliculashdgratis";
    // share_content_text is formatted with the page name, page URL, app name and store URL, in
    // that order.
    String shareMessage =
            activity.getString(R.string.share_content_text, pageName, pageUrl, appName, appUrl);
    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
    activity.startActivity(Intent.createChooser(share, "Share via"));
  }
}
