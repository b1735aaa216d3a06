/*
 * Connects PaymentSuccessActivity's annotated fields and its onclick method to views in a layout.
 * The constructor looks up each id under a source view, casts it to the field's type and stores it
 * on the target. It also sets listeners on the three clickable views that forward to onclick.
 * Those three views are kept here so unbind can detach their listeners and drop every reference to
 * the activity and its views.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  private View tvRightView;
  private View tvApsSeeView;
  private View tvApsReturnView;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout; this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.ivDddd = Utils.findRequiredViewAsType(source, R.id.iv_dddd, "field 'ivDddd'", ImageView.class);
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onclick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, which helps keep
    // a double tap from opening two screens. doClick passes the clicked view so onclick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    target.tvApsWay = Utils.findRequiredViewAsType(source, R.id.tv_aps_way, "field 'tvApsWay'", TextView.class);
    target.tvApsMoney = Utils.findRequiredViewAsType(source, R.id.tv_aps_money, "field 'tvApsMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aps_see, "field 'tvApsSee' and method 'onclick'");
    target.tvApsSee = Utils.castView(view, R.id.tv_aps_see, "field 'tvApsSee'", TextView.class);
    tvApsSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aps_return, "field 'tvApsReturn' and method 'onclick'");
    target.tvApsReturn = Utils.castView(view, R.id.tv_aps_return, "field 'tvApsReturn'", TextView.class);
    tvApsReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // A second unbind call fails fast, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDddd = null;
    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.tvRight = null;
    target.rlPbtitlebarGuanli = null;
    target.titleHeight = null;
    target.tvApsWay = null;
    target.tvApsMoney = null;
    target.tvApsSee = null;
    target.tvApsReturn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the cleared activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvApsSeeView.setOnClickListener(null);
    tvApsSeeView = null;
    tvApsReturnView.setOnClickListener(null);
    tvApsReturnView = null;
  }
}
