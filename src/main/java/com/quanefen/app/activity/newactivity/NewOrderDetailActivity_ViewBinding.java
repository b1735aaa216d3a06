/*
 * Binds NewOrderDetailActivity's annotated fields and click method to views in a given hierarchy.
 * The constructor looks up each id in source and assigns the matching field, and Utils throws if a
 * required view is missing or has the wrong type. Both buttons get a DebouncingOnClickListener
 * that forwards to target.onclick. unbind reverses everything and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewOrderDetailActivity_ViewBinding implements Unbinder {
  private NewOrderDetailActivity target;

  /**
   * Kept so unbind can remove the click listeners, because by then the target's own fields have
   * already been nulled.
   */
  private View view2131689770;

  private View view2131689771;

  @UiThread
  public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderDetailActivity_ViewBinding(final NewOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.textShopname = Utils.findRequiredViewAsType(source, R.id.text_shopname, "field 'textShopname'", TextView.class);
    target.textOrderstate = Utils.findRequiredViewAsType(source, R.id.text_orderstate, "field 'textOrderstate'", TextView.class);
    target.rvOrlder = Utils.findRequiredViewAsType(source, R.id.rv_orlder, "field 'rvOrlder'", RecyclerView.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    // The lookup and the cast are done separately here because the raw view is also kept and given
    // a click listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.text_quxiao, "field 'textQuxiao' and method 'onclick'");
    target.textQuxiao = Utils.castView(view, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
    view2131689770 = view;
    // The debouncing listener suppresses quick repeated taps, so one burst of taps reaches onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_go_pay, "field 'textGoPay' and method 'onclick'");
    target.textGoPay = Utils.castView(view, R.id.text_go_pay, "field 'textGoPay'", TextView.class);
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
    target.zongprice = Utils.findRequiredViewAsType(source, R.id.zongprice, "field 'zongprice'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.rlPbtitlebarGuanli = null;
    target.titleHeight = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvAdress = null;
    target.textShopname = null;
    target.textOrderstate = null;
    target.rvOrlder = null;
    target.liuyan = null;
    target.textQuxiao = null;
    target.textGoPay = null;
    target.yunfei = null;
    target.goodscount = null;
    target.zongprice = null;
    target.tvRight = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
  }
}
