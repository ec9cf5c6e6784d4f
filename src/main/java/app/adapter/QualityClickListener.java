/*
 * Handles a tap on one server row of a QualityAdapter. Depending on the adapter's action, it
 * either plays the server's address in VideoViewActivity or starts a download, each time picking
 * an ad route from ShareUtils.defaultNetwork. The "google" and "facebook" routes hand the
 * follow-up step to a listener attached to an interstitial, while any other network acts at once.
 * The adapter's dialog is dismissed at the end of every tap.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

import app.ads.AdManager;
import app.ads.DownloadManager;
import app.ads.ExtrasInterstitialListener;
import app.ads.LaunchAndFinishAction;
import app.ads.LaunchWithExtrasAction;
import app.ads.LauncherInterstitialListener;
import app.ads.ShareUtils;
import app.model.NameValue;
import app.util.IntentLauncher;

public class QualityClickListener implements View.OnClickListener {
    public final QualityAdapter adapter;
    public final NameValue server;

    public QualityClickListener(QualityAdapter adapter, NameValue server) {
        this.adapter = adapter;
        this.server = server;
    }

    @Override
    public void onClick(View view) {
        // Set on every tap before any branch runs, whatever the action or network; flagSet below
        // is set only for play.
        ShareUtils.interstitialLoaded = true;
        if (adapter.action.equals("play")) {
            ShareUtils.flagSet = true;

            if (ShareUtils.defaultNetwork.equals("google")) {
                final Context context = adapter.activity;
                // The adapter title serves as both file name and display title, and server.name is
                // the address passed on.
                final String fileName = adapter.title;
                final String title = adapter.title;
                final String server_url = server.name;

                IntentLauncher.prepareWaitDialog(context);
                final com.google.android.gms.ads.InterstitialAd adMobInterstitialAd1 = IntentLauncher.interstitial(context);

                LaunchWithExtrasAction continueAction = new LaunchWithExtrasAction(context, VideoViewActivity.class, fileName, server_url, title, adMobInterstitialAd1);
                // This branch starts no activity itself. VideoViewActivity and the extras are
                // handed to continueAction, which becomes the ad's listener.
                adMobInterstitialAd1.setAdListener(continueAction);
                IntentLauncher.showWaitDialog(context);
            } else if(ShareUtils.defaultNetwork.equals("facebook")) {
                AdManager adManager = new AdManager(adapter.activity);

                final Context context = adapter.activity;
                final String fileName = adapter.title;
                final String title = adapter.title;
                final String server_url = server.name;
                AdManager.startContinueActivity(context);
                Intent intent = new Intent(context, VideoViewActivity.class);
                // A fresh ad is made on each tap, with its unit id taken from the
                // facebook_interstitial_ad string. It is stored on adManager before the listener,
                // which receives adManager, is built.
                InterstitialAd interstitialAdVolume = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
                adManager.interstitialAd = interstitialAdVolume;
                ExtrasInterstitialListener listener = new ExtrasInterstitialListener(adManager, intent, fileName, server_url, title, context);
                interstitialAdVolume.loadAd(interstitialAdVolume.buildLoadAdConfig().withAdListener(listener).build());
            } else {
                Intent intent = new Intent(adapter.activity, VideoViewActivity.class);
                intent.putExtra("Name", adapter.title);
                intent.putExtra("Url", server.name);
                intent.putExtra("file_name", adapter.title);
                adapter.activity.startActivity(intent);
            }
        } else if (adapter.action.equals("download")) {
            if (ShareUtils.defaultNetwork.equals("google")) {

                final Context context = adapter.activity;
                String url = server.name;
                String type = adapter.postType;
                String title = adapter.title;
                IntentLauncher.prepareWaitDialog(context);
                final com.google.android.gms.ads.InterstitialAd adMobInterstitialAd = IntentLauncher.interstitial(context);

                // Mirrors the play branch: LaunchAndFinishAction gets the address, the adapter's
                // postType and title, and the ad, then becomes the ad's listener, so nothing is
                // downloaded directly here.
                LaunchAndFinishAction launchAndFinishAction = new LaunchAndFinishAction(context, url, type, title, adMobInterstitialAd);
                adMobInterstitialAd.setAdListener(launchAndFinishAction);
                IntentLauncher.showWaitDialog(context);
            } else if(ShareUtils.defaultNetwork.equals("facebook")) {
                AdManager adManager = new AdManager(adapter.activity);

                final Context context = adapter.activity;
                String url = server.name;
                String type = adapter.postType;
                String title = adapter.title;
                AdManager.startContinueActivity(context);
                DownloadManager dm = new DownloadManager();
                InterstitialAd interstitialAdVolume = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));
                adManager.interstitialAd = interstitialAdVolume;
                // The DownloadManager is created now but only handed to the listener, together
                // with the address, type and title.
                LauncherInterstitialListener listener = new LauncherInterstitialListener(adManager, dm, context, url, type, title);
                interstitialAdVolume.loadAd(interstitialAdVolume.buildLoadAdConfig().withAdListener(listener).build());
            } else {
                DownloadManager downLoadManager = new DownloadManager();
                // With no recognised network, the download starts at once, with no ad or wait
                // step.
                downLoadManager.startDownload(adapter.activity, server.name, adapter.postType, adapter.title);
            }
        }
        // Runs after every branch. That includes an action that is neither "play" nor "download",
        // in which case the tap only sets the flag above and closes the dialog.
        adapter.dialog.dismiss();
    }
}
