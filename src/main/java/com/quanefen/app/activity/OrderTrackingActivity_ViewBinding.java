/*
 * Binds the views of the order-tracking screen into fields of OrderTrackingActivity and clears
 * them again. The one-argument constructor takes the window's decor view as the search root and
 * delegates to the two-argument one. That constructor assigns each field through
 * Utils.findRequiredViewAsType, which checks both that the ID exists and that the view has the
 * expected class. unbind may run at most once after binding: it drops the reference to the
 * activity and nulls every field it set.
 */
package com.quanefen.app.activity;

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

public class OrderTrackingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private OrderTrackingActivity target;

  @UiThread
  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
    // The decor view is the root of the whole window, so the IDs are searched across all of its
    // content, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is absent or the view is not of the
    // requested class, so a layout mismatch surfaces at binding time rather than later as a null
    // field.
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.lytOrdernum = Utils.findRequiredViewAsType(source, R.id.lyt_ordernum, "field 'lytOrdernum'", LinearLayout.class);
    target.carrierLogistics = Utils.findRequiredViewAsType(source, R.id.carrier_logistics, "field 'carrierLogistics'", TextView.class);
    target.wuliull = Utils.findRequiredViewAsType(source, R.id.wuliull, "field 'wuliull'", LinearLayout.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.lytOrdertime = Utils.findRequiredViewAsType(source, R.id.lyt_ordertime, "field 'lytOrdertime'", LinearLayout.class);
    target.ryctOrderTracking = Utils.findRequiredViewAsType(source, R.id.ryct_order_tracking, "field 'ryctOrderTracking'", RecyclerView.class);
    target.tvNowuli = Utils.findRequiredViewAsType(source, R.id.tv_nowuli, "field 'tvNowuli'", TextView.class);
    target.llwulixinxi = Utils.findRequiredViewAsType(source, R.id.llwulixinxi, "field 'llwulixinxi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTrackingActivity target = this.target;
    // Clearing target before nulling the fields makes a second call throw here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to any of the bound views.
    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.rlPbtitlebarGuanli = null;
    target.titleHeight = null;
    target.orderNumber = null;
    target.lytOrdernum = null;
    target.carrierLogistics = null;
    target.wuliull = null;
    target.orderTime = null;
    target.lytOrdertime = null;
    target.ryctOrderTracking = null;
    target.tvNowuli = null;
    target.llwulixinxi = null;
  }
}
