/*
 * Finds the title-bar views and the order RecyclerView by id and assigns them to
 * NewAllOrlderActivity's fields. Each lookup throws if its id is missing or the view has the wrong
 * type. unbind nulls every field and can be called only once.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewAllOrlderActivity_ViewBinding implements Unbinder {
  private NewAllOrlderActivity target;

  @UiThread
  public NewAllOrlderActivity_ViewBinding(NewAllOrlderActivity target) {
    // The decor view is the search root, so all five ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAllOrlderActivity_ViewBinding(NewAllOrlderActivity target, View source) {
    this.target = target;

    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    // The RecyclerView must already be bound when onCreate installs its layout manager and
    // adapter.
    target.reylerviewWaitpayOrder = Utils.findRequiredViewAsType(source, R.id.reylerview_waitpay_order, "field 'reylerviewWaitpayOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllOrlderActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer holds its old view tree.
    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.rlPbtitlebarGuanli = null;
    target.titleHeight = null;
    target.reylerviewWaitpayOrder = null;
  }
}
