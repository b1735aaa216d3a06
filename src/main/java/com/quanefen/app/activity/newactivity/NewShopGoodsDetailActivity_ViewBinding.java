/*
 * Binds the goods-detail screen's widgets into the fields of a NewShopGoodsDetailActivity. It
 * looks each one up by id under a root view. Clicks on eight of them go to the activity's single
 * onclick(View) handler through DebouncingOnClickListener. The one-argument constructor searches
 * the window's decor view, so it must run after the activity's content view is set. The clickable
 * views are also kept here so that unbind can detach their listeners. unbind nulls every bound
 * field and may be called only once.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.newview.ScrollChangedScrollView;
import com.youth.banner.Banner;

public class NewShopGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect that the bindings
   * were already cleared.
   */
  private NewShopGoodsDetailActivity target;

  /**
   * Each view field like this one holds a clickable view so that unbind can remove its listener
   * without searching the hierarchy again. These fields are only assigned in the constructor.
   */
  private View view2131690170;

  private View view2131689689;

  private View view2131689690;

  private View view2131690256;

  private View view2131690257;

  private View view2131690259;

  private View view2131690260;

  private View view2131690261;

  @UiThread
  public NewShopGoodsDetailActivity_ViewBinding(NewShopGoodsDetailActivity target) {
    // The decor view contains the whole window, including the content view. If setContentView has
    // not run yet, the first required lookup below throws instead of binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if its id is absent or the view has the wrong class. A layout
   * missing any of these ids therefore fails here, at bind time, rather than later with a null
   * field. The quoted string names the field or method for that error message.
   */
  @UiThread
  public NewShopGoodsDetailActivity_ViewBinding(final NewShopGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.goodTitle = Utils.findRequiredViewAsType(source, R.id.good_title, "field 'goodTitle'", TextView.class);
    target.goodpricejust = Utils.findRequiredViewAsType(source, R.id.goodpricejust, "field 'goodpricejust'", TextView.class);
    target.ivEvent = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'ivEvent'", ImageView.class);
    target.gooddiscount = Utils.findRequiredViewAsType(source, R.id.gooddiscount, "field 'gooddiscount'", TextView.class);
    target.llYuanjia = Utils.findRequiredViewAsType(source, R.id.ll_yuanjia, "field 'llYuanjia'", LinearLayout.class);
    target.shoplog = Utils.findRequiredViewAsType(source, R.id.shoplog, "field 'shoplog'", ImageView.class);
    target.shopTvName = Utils.findRequiredViewAsType(source, R.id.shop_tv_name, "field 'shopTvName'", TextView.class);
    target.shopTvDescribe = Utils.findRequiredViewAsType(source, R.id.shop_tv_describe, "field 'shopTvDescribe'", TextView.class);
    // The raw view is fetched first and then cast for the field, so the uncast reference can also
    // take the listener. The description names both the field and the method, so a failure reports
    // both.
    view = Utils.findRequiredView(source, R.id.shop_alldescribe, "field 'shopAlldescribe' and method 'onclick'");
    target.shopAlldescribe = Utils.castView(view, R.id.shop_alldescribe, "field 'shopAlldescribe'", LinearLayout.class);
    view2131690170 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. Rapid double taps on these views therefore reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same onclick, so the activity must tell them apart by
        // the id of p0.
        target.onclick(p0);
      }
    });
    target.homeBackground = Utils.findRequiredViewAsType(source, R.id.home_background, "field 'homeBackground'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onclick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.aashpTab = Utils.findRequiredViewAsType(source, R.id.aashp_tab, "field 'aashpTab'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.gooddetils = Utils.findRequiredViewAsType(source, R.id.gooddetils, "field 'gooddetils'", RecyclerView.class);
    target.llgooddetils = Utils.findRequiredViewAsType(source, R.id.llgooddetils, "field 'llgooddetils'", LinearLayout.class);
    target.goodcanshu = Utils.findRequiredViewAsType(source, R.id.goodcanshu, "field 'goodcanshu'", LinearLayout.class);
    target.llgoodcanshu = Utils.findRequiredViewAsType(source, R.id.llgoodcanshu, "field 'llgoodcanshu'", LinearLayout.class);
    target.goodpinzhi = Utils.findRequiredViewAsType(source, R.id.goodpinzhi, "field 'goodpinzhi'", RecyclerView.class);
    target.llgoodpinzhi = Utils.findRequiredViewAsType(source, R.id.llgoodpinzhi, "field 'llgoodpinzhi'", LinearLayout.class);
    target.goodmore = Utils.findRequiredViewAsType(source, R.id.goodmore, "field 'goodmore'", RecyclerView.class);
    target.llgoodmore = Utils.findRequiredViewAsType(source, R.id.llgoodmore, "field 'llgoodmore'", LinearLayout.class);
    target.anchorBodyContainer = Utils.findRequiredViewAsType(source, R.id.anchor_bodyContainer, "field 'anchorBodyContainer'", ScrollChangedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_shop_room, "field 'btnShopRoom' and method 'onclick'");
    target.btnShopRoom = Utils.castView(view, R.id.btn_shop_room, "field 'btnShopRoom'", ImageView.class);
    view2131690256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goShoproom = Utils.findRequiredViewAsType(source, R.id.go_shoproom, "field 'goShoproom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_collection, "field 'btnAddCollection' and method 'onclick'");
    target.btnAddCollection = Utils.castView(view, R.id.btn_add_collection, "field 'btnAddCollection'", ImageView.class);
    view2131690257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_shoppingcar, "field 'btnOpenShoppingcar' and method 'onclick'");
    target.btnOpenShoppingcar = Utils.castView(view, R.id.btn_open_shoppingcar, "field 'btnOpenShoppingcar'", ImageView.class);
    view2131690259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goShopingcar = Utils.findRequiredViewAsType(source, R.id.go_shopingcar, "field 'goShopingcar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_shoppingcar, "field 'btnAddShoppingcar' and method 'onclick'");
    // Unlike the image buttons above, this view is cast to Button. castView throws if the layout
    // declares a different class for this id.
    target.btnAddShoppingcar = Utils.castView(view, R.id.btn_add_shoppingcar, "field 'btnAddShoppingcar'", Button.class);
    view2131690260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onclick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131690261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.textviewGuige = Utils.findRequiredViewAsType(source, R.id.textview_guige, "field 'textviewGuige'", TextView.class);
    target.textviewCaizhi = Utils.findRequiredViewAsType(source, R.id.textview_caizhi, "field 'textviewCaizhi'", TextView.class);
    target.textviewYanse = Utils.findRequiredViewAsType(source, R.id.textview_yanse, "field 'textviewYanse'", TextView.class);
    target.textviewGongyi = Utils.findRequiredViewAsType(source, R.id.textview_gongyi, "field 'textviewGongyi'", TextView.class);
    target.textviewFengge = Utils.findRequiredViewAsType(source, R.id.textview_fengge, "field 'textviewFengge'", TextView.class);
    target.textviewCandi = Utils.findRequiredViewAsType(source, R.id.textview_candi, "field 'textviewCandi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopGoodsDetailActivity target = this.target;
    // A second call throws, so each binding can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below makes any later call hit the exception above. The
    // local copy keeps the activity reachable for the rest of this method.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Code that touches these
    // fields after unbind sees null.
    target.banner = null;
    target.bannerLayout = null;
    target.goodTitle = null;
    target.goodpricejust = null;
    target.ivEvent = null;
    target.gooddiscount = null;
    target.llYuanjia = null;
    target.shoplog = null;
    target.shopTvName = null;
    target.shopTvDescribe = null;
    target.shopAlldescribe = null;
    target.homeBackground = null;
    target.headLayout = null;
    target.ivBack = null;
    target.ivShare = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.aashpTab = null;
    target.appBar = null;
    target.gooddetils = null;
    target.llgooddetils = null;
    target.goodcanshu = null;
    target.llgoodcanshu = null;
    target.goodpinzhi = null;
    target.llgoodpinzhi = null;
    target.goodmore = null;
    target.llgoodmore = null;
    target.anchorBodyContainer = null;
    target.btnShopRoom = null;
    target.goShoproom = null;
    target.btnAddCollection = null;
    target.btnOpenShoppingcar = null;
    target.goShopingcar = null;
    target.btnAddShoppingcar = null;
    target.btnBuy = null;
    target.llOther = null;
    target.rootLayout = null;
    target.textviewGuige = null;
    target.textviewCaizhi = null;
    target.textviewYanse = null;
    target.textviewGongyi = null;
    target.textviewFengge = null;
    target.textviewCandi = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    view2131690170.setOnClickListener(null);
    view2131690170 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    view2131690256.setOnClickListener(null);
    view2131690256 = null;
    view2131690257.setOnClickListener(null);
    view2131690257 = null;
    view2131690259.setOnClickListener(null);
    view2131690259 = null;
    view2131690260.setOnClickListener(null);
    view2131690260 = null;
    view2131690261.setOnClickListener(null);
    view2131690261 = null;
  }
}
