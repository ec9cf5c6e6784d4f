package app.ads;

import android.content.Context;
import android.content.Intent;

import app.util.IntentLauncher;

/**
 * Both n and u open activityClass with the same three extras, so the same screen opens on either
 * path.
 */
public final class LaunchWithExtrasAction extends e.f.b.e.a.c_2 {
  public final Context context;
  public final Class activityClass;
  public final String name, url, fileName;
  public final e.f.b.e.a.l_2 callback;

  public LaunchWithExtrasAction(
          Context context, Class activityClass, String name, String url, String fileName, e.f.b.e.a.l_2 callback) {
    this.context = context;
    this.activityClass = activityClass;
    this.name = name;
    this.url = url;
    this.fileName = fileName;
    this.callback = callback;
  }

  @Override
  public void I() {
    callback.e();
  }

  @Override
  public void n() {
    Intent intent = new Intent(context, activityClass);
    // These keys must be spelled exactly as the target reads them. "file_name" is styled
    // differently from "Name" and "Url".
    intent.putExtra("Name", name);
    intent.putExtra("Url", url);
    intent.putExtra("file_name", fileName);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }

  @Override
  public void u(e.f.b.e.a.m error) {
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("Name", name);
    intent.putExtra("Url", url);
    intent.putExtra("file_name", fileName);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }
}
