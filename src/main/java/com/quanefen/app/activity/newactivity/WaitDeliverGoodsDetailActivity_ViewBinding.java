/*
 * Connects the detail activity's annotated fields to views from its layout and wires the pay
 * button to onclick. The constructor looks up each id in the given root view, stores the typed
 * view into the activity's field, and keeps the pay button so its click listener can be removed
 * later. unbind reverses all of this: it nulls each field and detaches the listener, and it may be
 * called only once.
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

public class WaitDeliverGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WaitDeliverGoodsDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View textGoPayView;

  @UiThread
  public WaitDeliverGoodsDetailActivity_ViewBinding(WaitDeliverGoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content or
    // title bar can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitDeliverGoodsDetailActivity_ViewBinding(final WaitDeliverGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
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
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
    target.zongprice = Utils.findRequiredViewAsType(source, R.id.zongprice, "field 'zongprice'", TextView.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
    // Looked up as a plain View first, because the same view both fills textGoPay and receives the
    // click listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.text_go_pay, "field 'textGoPay' and method 'onclick'");
    target.textGoPay = Utils.castView(view, R.id.text_go_pay, "field 'textGoPay'", TextView.class);
    textGoPayView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chakanwuliu = Utils.findRequiredViewAsType(source, R.id.chakanwuliu, "field 'chakanwuliu'", LinearLayout.class);
    target.rlwl = Utils.findRequiredViewAsType(source, R.id.rlwl, "field 'rlwl'", RelativeLayout.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDeliverGoodsDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of silently clearing bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that a later unbind call fails at the check above.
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
    target.yunfei = null;
    target.goodscount = null;
    target.zongprice = null;
    target.liuyan = null;
    target.linearLayout = null;
    target.textQuxiao = null;
    target.textGoPay = null;
    target.chakanwuliu = null;
    target.rlwl = null;
    target.rlState = null;
    target.tvRight = null;

    // Detaches the listener so the button no longer holds a reference back to the activity through
    // the anonymous listener.
    textGoPayView.setOnClickListener(null);
    textGoPayView = null;
  }
}
