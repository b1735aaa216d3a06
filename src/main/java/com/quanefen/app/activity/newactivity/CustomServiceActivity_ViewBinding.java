/*
 * Binds CustomServiceActivity's back area, title text and ScrollWebView from its layout, and
 * clears them on unbind. It throws on a missing view or on a repeated unbind.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.ScrollWebView;

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomServiceActivity_ViewBinding(CustomServiceActivity target, View source) {
    this.target = target;

    target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", RelativeLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    // The field is typed as the app's ScrollWebView, so the layout must use that class for the id
    // webView, or the lookup fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind call throws.
    this.target = null;

    target.topBack = null;
    target.topTitle = null;
    target.webView = null;
  }
}
