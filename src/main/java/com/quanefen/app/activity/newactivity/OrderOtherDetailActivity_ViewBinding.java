/*
 * Connects the activity's fields to views in its layout and routes clicks on two of them to the
 * activity's onclick method. Each view is found with a required lookup, which fails if the id is
 * missing from the layout. The two clickable views are also kept in fields so that unbind can
 * remove their listeners. unbind nulls every bound field, clears those listeners, and may run only
 * once.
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

public class OrderOtherDetailActivity_ViewBinding implements Unbinder {
  private OrderOtherDetailActivity target;

  /**
   * Holds the text_go_pay view so unbind can detach its click listener.
   */
  private View view2131689771;

  /**
   * Holds the chakanwuliu view for the same purpose.
   */
  private View view2131689863;

  @UiThread
  public OrderOtherDetailActivity_ViewBinding(OrderOtherDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOtherDetailActivity_ViewBinding(final OrderOtherDetailActivity target,
      View source) {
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
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
    target.zongprice = Utils.findRequiredViewAsType(source, R.id.zongprice, "field 'zongprice'", TextView.class);
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
    // The view is looked up once and then cast, so one instance serves as both the field and the
    // click source. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.text_go_pay, "field 'textGoPay' and method 'onclick'");
    target.textGoPay = Utils.castView(view, R.id.text_go_pay, "field 'textGoPay'", TextView.class);
    view2131689771 = view;
    // Routes the click through a debouncing listener that filters rapid repeat taps before calling
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same pattern as the pay button; both clicks reach the single onclick method, which switches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.chakanwuliu, "field 'chakanwuliu' and method 'onclick'");
    target.chakanwuliu = Utils.castView(view, R.id.chakanwuliu, "field 'chakanwuliu'", LinearLayout.class);
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlwl = Utils.findRequiredViewAsType(source, R.id.rlwl, "field 'rlwl'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOtherDetailActivity target = this.target;
    // Clearing target first makes any second call fail here instead of dereferencing nulled views.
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
    target.yunfei = null;
    target.goodscount = null;
    target.zongprice = null;
    target.liuyan = null;
    target.linearLayout = null;
    target.textQuxiao = null;
    target.textGoPay = null;
    target.chakanwuliu = null;
    target.rlwl = null;
    target.tvRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
  }
}
