/*
 * Starts a download from a movie detail screen. If write access to external storage is granted, it
 * opens SelectServersActivity with action "download", using the same defaultNetwork routing as the
 * play listeners. Otherwise it asks for that permission, and the click does nothing else.
 */
package app.ui.listener;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import app.ads.ShareUtils;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity.MovieDetailHolder;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;

public class DownloadClickListener implements View.OnClickListener {

    public final MovieDetailHolder holder;
    public final String postId;
    public final String postType;
    public final String postTitle;

    public DownloadClickListener(MovieDetailHolder holder, String postId, String postType, String postTitle) {
        this.holder = holder;
        this.postId = postId;
        this.postType = postType;
        this.postTitle = postTitle;
    }

    @Override
    public void onClick(View view) {
        int RequestCode = 1;
        int defaultIndex = MoviesDetailActivity.DEFAULT_INDEX;
        // The check uses the application context, while the requests below use detailActivity
        // itself, because requestPermissions needs an activity to show the prompt and deliver the
        // result.
        boolean permission = (ContextCompat.checkSelfPermission(holder.detailActivity.getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (permission) {
            // Exact, case-sensitive match; a null defaultNetwork throws here.
            if (ShareUtils.defaultNetwork.equals("google")) {
                IntentLauncher.openActivity(holder.activity, SelectServersActivity.class, postId, postType, "download", "", 0);
            } else if (ShareUtils.defaultNetwork.equals("facebook")) {
                new AdManager(holder.activity).showInterstitialWithExtras(holder.activity, SelectServersActivity.class, postId, postType, "download", "", 0);
            } else {
                // Only this branch sends postTitle along; position is always 0.
                Intent intent = new Intent(holder.activity, SelectServersActivity.class);
                intent.putExtra("postId", postId);
                intent.putExtra("postType", postType);
                intent.putExtra("actionType", "download");
                intent.putExtra("postTitle", postTitle);
                intent.putExtra("position", 0);
                holder.activity.startActivity(intent);
            }
        } else {
            // shouldShowRequestPermissionRationale is true after an earlier denial without "don't
            // ask again", so a toast explains the need before the same request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(holder.detailActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(holder.detailActivity.getApplicationContext(), holder.detailActivity.getString(R.string.allow_permission_text), Toast.LENGTH_LONG).show();
                // Request code 1 comes back to detailActivity's permission result callback; the
                // download is not started from here once access is granted.
                ActivityCompat.requestPermissions(holder.detailActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestCode);
            } else {
                ActivityCompat.requestPermissions(holder.detailActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestCode);
            }
        }
    }
}
