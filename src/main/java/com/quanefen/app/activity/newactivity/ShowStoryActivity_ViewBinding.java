/*
 * Fills ShowStoryActivity's view fields by looking up each id under a root view, and clears them
 * on unbind. The one-argument constructor uses the activity window's decor view as the root; the
 * two-argument one takes any root. Each lookup is required: Utils.findRequiredViewAsType throws
 * when the id is missing or the view has another type, and names the field in the message.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.ScrollWebView;

public class ShowStoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated call is detected.
   */
  private ShowStoryActivity target;

  @UiThread
  public ShowStoryActivity_ViewBinding(ShowStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowStoryActivity_ViewBinding(ShowStoryActivity target, View source) {
    this.target = target;

    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftlayout, "field 'leftLayout'", TextView.class);
    target.jinruditu = Utils.findRequiredViewAsType(source, R.id.jinruditu, "field 'jinruditu'", TextView.class);
    target.zhibo = Utils.findRequiredViewAsType(source, R.id.zhibo, "field 'zhibo'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'back'", RelativeLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.show_story_share, "field 'share'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowStoryActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once bindings are cleared.
    target.bottomLayout = null;
    target.webView = null;
    target.progressBar = null;
    target.leftLayout = null;
    target.jinruditu = null;
    target.zhibo = null;
    target.back = null;
    target.share = null;
    target.titleTv = null;
  }
}
