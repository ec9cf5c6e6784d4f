package app.ads;

import android.content.Context;
import android.content.Intent;

import app.util.IntentLauncher;

/**
 * Both n and u open activityClass with the post extras, so the post screen is reached either way.
 */
public final class PostActionLaunchAction extends e.f.b.e.a.c_2 {
  public final Context context;
  public final Class activityClass;
  public final String postId, postType, actionType, postTitle;
  public final int position;
  public final e.f.b.e.a.l_2 callback;

  public PostActionLaunchAction(
          Context context,
          Class activityClass,
          String postId,
          String postType,
          String actionType,
          String postTitle,
          int position,
          e.f.b.e.a.l_2 callback) {
    this.context = context;
    this.activityClass = activityClass;
    this.postId = postId;
    this.postType = postType;
    this.actionType = actionType;
    this.postTitle = postTitle;
    this.position = position;
    this.callback = callback;
  }

  @Override
  public void I() {
    callback.e();
  }

  @Override
  public void n() {
    // A fresh intent is built on each call, so repeated calls never share extras.
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("postId", postId);
    intent.putExtra("postType", postType);
    intent.putExtra("actionType", actionType);
    intent.putExtra("postTitle", postTitle);
    // position is stored as an int extra, so the receiver must read it as an int. The other four
    // extras are strings.
    intent.putExtra("position", position);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }

  @Override
  public void u(e.f.b.e.a.m error) {
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("postId", postId);
    intent.putExtra("postType", postType);
    intent.putExtra("actionType", actionType);
    intent.putExtra("postTitle", postTitle);
    intent.putExtra("position", position);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }
}
