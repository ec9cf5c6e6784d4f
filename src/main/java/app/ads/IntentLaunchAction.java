package app.ads;

import android.content.Context;
import android.content.Intent;

import app.util.IntentLauncher;

/**
 * Both n and u start the same prebuilt intent, then pass context to
 * IntentLauncher.finishAfterLaunch.
 */
public final class IntentLaunchAction extends e.f.b.e.a.c_2 {
  public final Context context;
  public final Intent intent;
  public final e.f.b.e.a.l_2 callback;

  public IntentLaunchAction(Context context, Intent intent, e.f.b.e.a.l_2 callback) {
    this.context = context;
    this.intent = intent;
    this.callback = callback;
  }

  @Override
  public void I() {
    callback.e();
  }

  @Override
  public void n() {
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }

  @Override
  public void u(e.f.b.e.a.m error) {
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }
}
