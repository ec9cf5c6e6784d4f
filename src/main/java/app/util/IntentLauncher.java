/*
 * Static helpers that launch screens behind an interstitial, load native ads into placeholders,
 * hash text to hex and log. The wait dialog lives in static fields shared by every caller.
 * prepareWaitDialog replaces it, while showWaitDialog and finishAfterLaunch act only for the
 * context that prepared it. The openActivity overloads prepare, load, attach the listener and
 * show, in that order, and never close the dialog themselves.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.selrano.peliculashdgratis.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.ads.HideAdOnError;
import app.ads.IntentLaunchAction;
import app.ads.NativeBannerAdRenderer;
import app.ads.PostActionLaunchAction;

/**
 * The Google-network ad helper: an interstitial before a screen opens, with a waiting dialog over
 * the calling screen while it loads (prepareWaitDialog builds it, showWaitDialog shows it,
 * finishAfterLaunch closes it), and native ads in placeholders.
 */
public class IntentLauncher {
    public static final String TAG = "IntentLauncher";
    /** The native ad on screen; a renderer destroys it when a newer one arrives. */
    public static UnifiedNativeAd currentNativeAd;
    /**
     * Only one wait dialog exists at a time. A second prepare drops the reference to the first
     * without dismissing it.
     */
    public static Dialog waitDialog;
    /**
     * The context the dialog was built for. Show and finish compare against it by reference, so a
     * call with any other context does nothing.
     */
    public static Context waitContext;

    /** Hex of the MD5 of text: the same for the same text, and safe in a file name. */
    public static String digest(String text) {
        try {
            // MD5 always yields 16 bytes, so the result is 32 lowercase hex characters.
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x prints a byte's unsigned value padded to two digits, so -1 becomes "ff" and
                // 10 becomes "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static void prepareWaitDialog(Context context) {
        waitContext = context;
        waitDialog = new Dialog(context, R.style.FullDialog);
        waitDialog.setContentView(R.layout.activity_continue);
        // Not cancelable, so Back cannot close it, and only a dismiss in code ends it, as
        // finishAfterLaunch does.
        waitDialog.setCancelable(false);
    }

    public static void showWaitDialog(Context context) {
        if (waitDialog != null && waitContext == context
                && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            waitDialog.show();
        }
    }

    /** Closes the waiting dialog over context once the next screen has been started. */
    public static void finishAfterLaunch(Context context) {
        if (waitDialog != null && waitContext == context) {
            waitDialog.dismiss();
            // Clearing both fields makes a second call for the same context do nothing.
            waitDialog = null;
            waitContext = null;
        }
    }

    public static InterstitialAd interstitial(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.admob_interstitial_ad));
        // Loading starts here and completes later, so the ad is returned before it has loaded.
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    /** Opens target with the post id once the interstitial closes or fails to load. */
    public static void openActivity(Context context, Class<?> target, String postId) {
        Intent intent = new Intent(context, target);
        intent.putExtra("postId", postId);
        prepareWaitDialog(context);
        InterstitialAd ad = interstitial(context);
        ad.setAdListener(new IntentLaunchAction(context, intent, ad));
        // The dialog is shown after the listener is attached, so it covers the screen for the
        // whole load.
        showWaitDialog(context);
    }

    /** As openActivity, with the post's type, action, title and position. */
    public static void openActivity(Context context, Class<?> target, String postId, String postType,
                                    String actionType, String postTitle, int position) {
        prepareWaitDialog(context);
        InterstitialAd ad = interstitial(context);
        ad.setAdListener(new PostActionLaunchAction(context, target, postId, postType, actionType, postTitle, position, ad));
        showWaitDialog(context);
    }

    /** Loads a native ad into placeholder, which hides if none arrives. */
    public static void loadNativeAd(Activity activity, FrameLayout placeholder) {
        String adUnitId = activity.getString(R.string.admob_native_ad);
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new NativeBannerAdRenderer(activity, placeholder))
                .withAdListener(new HideAdOnError(placeholder))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void logFolderListed(String folderName) {
        Log.d(TAG, "Folder listed: " + folderName);
    }
}
