package app.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Both n and u start the download and then finish. context must be an Activity, or the casts
 * throw.
 */
public final class LaunchAndFinishAction extends e.f.b.e.a.c_2 {
  public final Context context;
  public final String title, body, link;
  public final e.f.b.e.a.l_2 callback;

  public LaunchAndFinishAction(Context context, String title, String body, String link, e.f.b.e.a.l_2 callback) {
    this.context = context;
    this.title = title;
    this.body = body;
    this.link = link;
    this.callback = callback;
  }

  @Override
  public void I() {
    callback.e();
  }

  @Override
  public void n() {
    DownloadManager download = new DownloadManager();
    download.startDownload((Activity) context, title, body, link);
    ((Activity) context).finish();
  }

  @Override
  public void u(e.f.b.e.a.m error) {
    DownloadManager download = new DownloadManager();
    download.startDownload((Activity) context, title, body, link);
    ((Activity) context).finish();
  }
}
