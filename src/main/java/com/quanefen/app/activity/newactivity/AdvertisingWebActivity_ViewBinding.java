/*
 * Fills AdvertisingWebActivity's WebView, progress bar and title bar parts from its layout, and
 * clears them on unbind. Each field is found by id under the source root and cast to its declared
 * class. unbind nulls the same six fields once and throws if called again.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class AdvertisingWebActivity_ViewBinding implements Unbinder {
  private AdvertisingWebActivity target;

  @UiThread
  public AdvertisingWebActivity_ViewBinding(AdvertisingWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingWebActivity_ViewBinding(AdvertisingWebActivity target, View source) {
    this.target = target;

    // Each id is found independently under source, so the order of these lookups has no effect.
    target.xyweb = Utils.findRequiredViewAsType(source, R.id.xyweb, "field 'xyweb'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The layout holds rlPbtitlebarGuanli as a LinearLayout, so the field must keep that type or
    // the lookup throws.
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns any repeated unbind into the exception above.
    this.target = null;

    target.xyweb = null;
    target.progressBar = null;
    target.tvRight = null;
    target.rlPbtitlebarGuanli = null;
    target.tvPbtitlebarTitle = null;
    target.rlPbtitlebarBack = null;
  }
}
