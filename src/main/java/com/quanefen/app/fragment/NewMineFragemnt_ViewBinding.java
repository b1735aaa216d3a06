/*
 * Connects a fragment to the views of its inflated layout. The constructor looks up each required
 * view by id under the given root, casts it, stores it in a field of the fragment, and gives
 * thirteen of them a click listener that forwards the clicked view to the fragment's onclick
 * method. unbind reverses this by nulling the fragment's fields and detaching those listeners.
 * Each instance binds one fragment to one root: build it after the layout exists, and call unbind
 * once when those views are no longer used.
 */
package com.quanefen.app.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds just enough state to undo its own work. It keeps the bound fragment plus every view that
 * received a listener, so unbind needs no second lookup.
 */
public class NewMineFragemnt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect a second
   * call.
   */
  private NewMineFragemnt target;

  /**
   * Each clickable view is kept here as well as in the fragment's field. unbind nulls the
   * fragment's fields first, so it needs these to reach the views and detach their listeners.
   */
  private View rlYijianView;

  private View imgMineSettingsView;

  private View imgHeadIconView;

  private View txtLoginRegisterView;

  private View linrytCommittedGoodsView;

  private View lrytWaitforreceivingView;

  private View linrlaytMineWaitPayView;

  private View llMyOrderlistView;

  private View rlShopCollectionView;

  private View rlMineBrowsinghistoryView;

  private View rlMineAboutusView;

  private View rlMineContactusView;

  private View ivsharefriendView;

  /**
   * Runs on the UI thread because it reads the view hierarchy and sets listeners on it. Every id
   * below must exist under source with a compatible type. If one is missing, findRequiredView
   * throws IllegalStateException and names the field. If one has the wrong type, castView throws
   * instead, so the fragment is never left holding a wrongly typed view.
   */
  @UiThread
  public NewMineFragemnt_ViewBinding(final NewMineFragemnt target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error message if the lookup fails. It names both
    // the field and the handler method that depend on this view.
    view = Utils.findRequiredView(source, R.id.rl_yijian, "field 'rlYijian' and method 'onclick'");
    target.rlYijian = Utils.castView(view, R.id.rl_yijian, "field 'rlYijian'", RelativeLayout.class);
    rlYijianView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has run a
    // posted reset. Two quick taps, even on two different bound views, therefore reach onclick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler. The clicked view is passed through so
        // onclick can tell them apart, presumably by id.
        target.onclick(p0);
      }
    });
    // This view has no listener, so the lookup and cast happen in one call and no reference is
    // kept for unbind.
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_mine_settings, "field 'imgMineSettings' and method 'onclick'");
    target.imgMineSettings = Utils.castView(view, R.id.img_mine_settings, "field 'imgMineSettings'", RelativeLayout.class);
    imgMineSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These two lookups, like the one above, only fill fields. A missing or mistyped view still
    // fails construction the same way as for the clickable ones.
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    target.imgMineBg = Utils.findRequiredViewAsType(source, R.id.img_mine_bg, "field 'imgMineBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_head_icon, "field 'imgHeadIcon' and method 'onclick'");
    target.imgHeadIcon = Utils.castView(view, R.id.img_head_icon, "field 'imgHeadIcon'", CircleImageView.class);
    imgHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_register, "field 'txtLoginRegister' and method 'onclick'");
    target.txtLoginRegister = Utils.castView(view, R.id.txt_login_register, "field 'txtLoginRegister'", TextView.class);
    txtLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.textMineName = Utils.findRequiredViewAsType(source, R.id.text_mine_name, "field 'textMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linryt_committed_goods, "field 'linrytCommittedGoods' and method 'onclick'");
    target.linrytCommittedGoods = Utils.castView(view, R.id.linryt_committed_goods, "field 'linrytCommittedGoods'", LinearLayout.class);
    linrytCommittedGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lryt_waitforreceiving, "field 'lrytWaitforreceiving' and method 'onclick'");
    target.lrytWaitforreceiving = Utils.castView(view, R.id.lryt_waitforreceiving, "field 'lrytWaitforreceiving'", LinearLayout.class);
    lrytWaitforreceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linrlayt_mine_wait_pay, "field 'linrlaytMineWaitPay' and method 'onclick'");
    target.linrlaytMineWaitPay = Utils.castView(view, R.id.linrlayt_mine_wait_pay, "field 'linrlaytMineWaitPay'", LinearLayout.class);
    linrlaytMineWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_orderlist, "field 'llMyOrderlist' and method 'onclick'");
    target.llMyOrderlist = Utils.castView(view, R.id.ll_my_orderlist, "field 'llMyOrderlist'", LinearLayout.class);
    llMyOrderlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_collection, "field 'rlShopCollection' and method 'onclick'");
    target.rlShopCollection = Utils.castView(view, R.id.rl_shop_collection, "field 'rlShopCollection'", RelativeLayout.class);
    rlShopCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_browsinghistory, "field 'rlMineBrowsinghistory' and method 'onclick'");
    target.rlMineBrowsinghistory = Utils.castView(view, R.id.rl_mine_browsinghistory, "field 'rlMineBrowsinghistory'", RelativeLayout.class);
    rlMineBrowsinghistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_aboutus, "field 'rlMineAboutus' and method 'onclick'");
    target.rlMineAboutus = Utils.castView(view, R.id.rl_mine_aboutus, "field 'rlMineAboutus'", RelativeLayout.class);
    rlMineAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_contactus, "field 'rlMineContactus' and method 'onclick'");
    target.rlMineContactus = Utils.castView(view, R.id.rl_mine_contactus, "field 'rlMineContactus'", RelativeLayout.class);
    rlMineContactusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivsharefriend, "field 'ivsharefriend' and method 'onclick'");
    target.ivsharefriend = Utils.castView(view, R.id.ivsharefriend, "field 'ivsharefriend'", ImageView.class);
    ivsharefriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The last eight lookups bind display-only TextViews and RelativeLayouts. None of them gets a
    // listener, so unbind only has to null their fields.
    target.tvMineDaifukuan = Utils.findRequiredViewAsType(source, R.id.tv_mine_daifukuan, "field 'tvMineDaifukuan'", TextView.class);
    target.tvMineDaifahuo = Utils.findRequiredViewAsType(source, R.id.tv_mine_daifahuo, "field 'tvMineDaifahuo'", TextView.class);
    target.tvMineDaishouhuo = Utils.findRequiredViewAsType(source, R.id.tv_mine_daishouhuo, "field 'tvMineDaishouhuo'", TextView.class);
    target.tvMineDingdan = Utils.findRequiredViewAsType(source, R.id.tv_mine_dingdan, "field 'tvMineDingdan'", TextView.class);
    target.rlMineDaifukuanlittle = Utils.findRequiredViewAsType(source, R.id.rl_mine_daifukuanlittle, "field 'rlMineDaifukuanlittle'", RelativeLayout.class);
    target.rlMineDaifahuolittle = Utils.findRequiredViewAsType(source, R.id.rl_mine_daifahuolittle, "field 'rlMineDaifahuolittle'", RelativeLayout.class);
    target.rlMineDaishouhuolittle = Utils.findRequiredViewAsType(source, R.id.rl_mine_daishouhuolittle, "field 'rlMineDaishouhuolittle'", RelativeLayout.class);
    target.rlMineDingdanlittle = Utils.findRequiredViewAsType(source, R.id.rl_mine_dingdanlittle, "field 'rlMineDingdanlittle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target has already been set
    // to null.
    NewMineFragemnt target = this.target;
    // A second call fails fast instead of dereferencing null fields. For example, calling unbind
    // twice throws on the second call with "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so that if anything later in this method fails, the binding is still
    // seen as cleared.
    this.target = null;

    // Nulling every bound field stops the fragment from referencing views of the layout it was
    // bound to. After this, code in the fragment that touches these fields will get null.
    target.rlYijian = null;
    target.tvPbtitlebarTitle = null;
    target.imgMineSettings = null;
    target.titleHeight = null;
    target.imgMineBg = null;
    target.imgHeadIcon = null;
    target.txtLoginRegister = null;
    target.textMineName = null;
    target.linrytCommittedGoods = null;
    target.lrytWaitforreceiving = null;
    target.linrlaytMineWaitPay = null;
    target.llMyOrderlist = null;
    target.rlShopCollection = null;
    target.rlMineBrowsinghistory = null;
    target.rlMineAboutus = null;
    target.rlMineContactus = null;
    target.ivsharefriend = null;
    target.tvMineDaifukuan = null;
    target.tvMineDaifahuo = null;
    target.tvMineDaishouhuo = null;
    target.tvMineDingdan = null;
    target.rlMineDaifukuanlittle = null;
    target.rlMineDaifahuolittle = null;
    target.rlMineDaishouhuolittle = null;
    target.rlMineDingdanlittle = null;

    // Each anonymous listener captured the fragment. Detaching it breaks the
    // view-to-listener-to-fragment chain, and nulling the stored view drops this object's
    // reference to it. The same pair of steps repeats for all thirteen clickable views, in the
    // same order they were bound.
    rlYijianView.setOnClickListener(null);
    rlYijianView = null;
    imgMineSettingsView.setOnClickListener(null);
    imgMineSettingsView = null;
    imgHeadIconView.setOnClickListener(null);
    imgHeadIconView = null;
    txtLoginRegisterView.setOnClickListener(null);
    txtLoginRegisterView = null;
    linrytCommittedGoodsView.setOnClickListener(null);
    linrytCommittedGoodsView = null;
    lrytWaitforreceivingView.setOnClickListener(null);
    lrytWaitforreceivingView = null;
    linrlaytMineWaitPayView.setOnClickListener(null);
    linrlaytMineWaitPayView = null;
    llMyOrderlistView.setOnClickListener(null);
    llMyOrderlistView = null;
    rlShopCollectionView.setOnClickListener(null);
    rlShopCollectionView = null;
    rlMineBrowsinghistoryView.setOnClickListener(null);
    rlMineBrowsinghistoryView = null;
    rlMineAboutusView.setOnClickListener(null);
    rlMineAboutusView = null;
    rlMineContactusView.setOnClickListener(null);
    rlMineContactusView = null;
    ivsharefriendView.setOnClickListener(null);
    ivsharefriendView = null;
  }
}
