/*
 * Ties ScreenGoodforAllActivity's fields to its layout: a back image, two search text views, three
 * more text views (btnComprehensive, textPrice, textSalevolume), a price image, a RecyclerView,
 * the noGood text and the root main view. Six of these views send taps to the activity's single
 * onclick method, which has to branch on the view it receives. The other four are only looked up
 * and stored. unbind may run once; afterwards the fields are null and the six listeners are gone.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class ScreenGoodforAllActivity_ViewBinding implements Unbinder {
  private ScreenGoodforAllActivity target;

  /**
   * Each *View field keeps the clicked view only so that unbind can remove its listener; nothing
   * else reads it.
   */
  private View imgBackBtnView;

  private View openSearchView;

  private View textSearchBtnView;

  private View btnComprehensiveView;

  private View textPriceView;

  private View textSalevolumeView;

  @UiThread
  public ScreenGoodforAllActivity_ViewBinding(ScreenGoodforAllActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenGoodforAllActivity_ViewBinding(final ScreenGoodforAllActivity target, View source) {
    this.target = target;

    View view;
    // Throws if img_back_btn is missing, and castView then throws if the view is not an ImageView,
    // so a mismatched layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_back_btn, "field 'imgBackBtn' and method 'onclick'");
    target.imgBackBtn = Utils.castView(view, R.id.img_back_btn, "field 'imgBackBtn'", ImageView.class);
    imgBackBtnView = view;
    // All six listeners call the same onclick with the tapped view; the debouncing base ignores
    // further taps on any debounced view until the main thread has re-enabled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_search, "field 'openSearch' and method 'onclick'");
    target.openSearch = Utils.castView(view, R.id.open_search, "field 'openSearch'", TextView.class);
    openSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search_btn, "field 'textSearchBtn' and method 'onclick'");
    target.textSearchBtn = Utils.castView(view, R.id.text_search_btn, "field 'textSearchBtn'", TextView.class);
    textSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btnComprehensive' and method 'onclick'");
    target.btnComprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btnComprehensive'", TextView.class);
    btnComprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'onclick'");
    target.textPrice = Utils.castView(view, R.id.text_price, "field 'textPrice'", TextView.class);
    textPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Bound as a field only; no click handler is attached to this view here.
    target.sortPriceDraweevs = Utils.findRequiredViewAsType(source, R.id.sort_price_draweevs, "field 'sortPriceDraweevs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_salevolume, "field 'textSalevolume' and method 'onclick'");
    target.textSalevolume = Utils.castView(view, R.id.text_salevolume, "field 'textSalevolume'", TextView.class);
    textSalevolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rylerScreenlist = Utils.findRequiredViewAsType(source, R.id.ryler_screenlist, "field 'rylerScreenlist'", RecyclerView.class);
    target.noGood = Utils.findRequiredViewAsType(source, R.id.no_good, "field 'noGood'", TextView.class);
    // main is stored as a plain View, so no type check is made for it.
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenGoodforAllActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of nulling
    // everything a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackBtn = null;
    target.openSearch = null;
    target.textSearchBtn = null;
    target.btnComprehensive = null;
    target.textPrice = null;
    target.sortPriceDraweevs = null;
    target.textSalevolume = null;
    target.rylerScreenlist = null;
    target.noGood = null;
    target.main = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so views
    // that outlive the binding no longer keep it reachable.
    imgBackBtnView.setOnClickListener(null);
    imgBackBtnView = null;
    openSearchView.setOnClickListener(null);
    openSearchView = null;
    textSearchBtnView.setOnClickListener(null);
    textSearchBtnView = null;
    btnComprehensiveView.setOnClickListener(null);
    btnComprehensiveView = null;
    textPriceView.setOnClickListener(null);
    textPriceView = null;
    textSalevolumeView.setOnClickListener(null);
    textSalevolumeView = null;
  }
}
