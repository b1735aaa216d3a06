/*
 * ButterKnife binder that assigns SelectAddressManagerActivity's title-bar back layout, title text
 * and address RecyclerView from the inflated layout, and clears them again in unbind.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class SelectAddressManagerActivity_ViewBinding implements Unbinder {
  private SelectAddressManagerActivity target;

  @UiThread
  public SelectAddressManagerActivity_ViewBinding(SelectAddressManagerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressManagerActivity_ViewBinding(SelectAddressManagerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    target.rvSelectadress = Utils.findRequiredViewAsType(source, R.id.rv_selectadress, "field 'rvSelectadress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressManagerActivity target = this.target;
    // A second unbind fails because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.rvSelectadress = null;
  }
}
