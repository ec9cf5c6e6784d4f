package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Both n and u start the intent. The Activity is finished only when finishActivity is true.
 */
public final class StartIntentAction extends e.f.b.e.a.c_2 {
  public final Context context;
  public final Intent intent;
  public final Boolean finishActivity;
  public final e.f.b.e.a.l_2 callback;

  public StartIntentAction(Context context, Intent intent, Boolean finishActivity, e.f.b.e.a.l_2 callback) {
    this.context = context;
    this.intent = intent;
    this.finishActivity = finishActivity;
    this.callback = callback;
  }

  @Override
  public void I() {
    callback.e();
  }

  @Override
  public void n() {
    context.startActivity(intent);
    // A null finishActivity throws on unboxing. Finishing also needs context to be an Activity, or
    // the cast throws.
    if (finishActivity) {
      ((Activity) context).finish();
    }
  }

  @Override
  public void u(e.f.b.e.a.m error) {
    context.startActivity(intent);
    if (finishActivity) {
      ((Activity) context).finish();
    }
  }
}
