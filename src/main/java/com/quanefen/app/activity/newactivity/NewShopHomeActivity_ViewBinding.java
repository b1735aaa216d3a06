/*
 * Binds the shop home screen's title bar, shop header, goods list and container views into
 * NewShopHomeActivity fields. Clicks on four views are routed to the activity's onclick(View). The
 * lifecycle matches the other bindings: construct once after the content view is set, then call
 * unbind once. unbind nulls the fields and detaches the listeners.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewShopHomeActivity_ViewBinding implements Unbinder {
  private NewShopHomeActivity target;

  private View view2131689707;

  private View view2131689747;

  private View view2131689751;

  private View view2131689755;

  @UiThread
  public NewShopHomeActivity_ViewBinding(NewShopHomeActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShopHomeActivity_ViewBinding(final NewShopHomeActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack' and method 'onclick'");
    target.rlPbtitlebarBack = Utils.castView(view, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pbtitlebar_share, "field 'rlPbtitlebarShare' and method 'onclick'");
    target.rlPbtitlebarShare = Utils.castView(view, R.id.rl_pbtitlebar_share, "field 'rlPbtitlebarShare'", RelativeLayout.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    // The field name and the view id differ here. The error text uses the field name, so a missing
    // img_shop_icon is reported as 'shoplog'.
    target.shoplog = Utils.findRequiredViewAsType(source, R.id.img_shop_icon, "field 'shoplog'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_tv_time, "field 'shopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_phone, "field 'shopPhone' and method 'onclick'");
    target.shopPhone = Utils.castView(view, R.id.shop_phone, "field 'shopPhone'", LinearLayout.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shop_info_layout, "field 'shopInfo'", LinearLayout.class);
    target.rvshopscreen = Utils.findRequiredViewAsType(source, R.id.rvshopscreen, "field 'rvshopscreen'", RecyclerView.class);
    target.noGood = Utils.findRequiredViewAsType(source, R.id.no_good, "field 'noGood'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // This view gets only a listener and no activity field. Keeping it in view2131689755 is the
    // only way unbind can reach it again. That is also why its description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.shop_dingW, "method 'onclick'");
    view2131689755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this onclick, so the activity must branch on the id of
        // p0.
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopHomeActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.rlPbtitlebarShare = null;
    target.titleHeight = null;
    target.shoplog = null;
    target.shopName = null;
    target.shopTime = null;
    target.shopPhone = null;
    target.shopInfo = null;
    target.rvshopscreen = null;
    target.noGood = null;
    target.frameLayout = null;

    // The anonymous listeners hold target. Clearing them stops the views from keeping the activity
    // alive after unbind.
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
  }
}
