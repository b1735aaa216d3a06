/*
 * Binds TwoHomeFragment's search icon, MagicIndicator, ViewPager and the home_open_search
 * RelativeLayout, and routes clicks on that layout to target.onclick. unbind nulls the four fields
 * and detaches the click listener.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoHomeFragment_ViewBinding implements Unbinder {
  private TwoHomeFragment target;

  private View homeOpenSearchView;

  @UiThread
  public TwoHomeFragment_ViewBinding(final TwoHomeFragment target, View source) {
    this.target = target;

    View view;
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Uses findRequiredView without a type first, so the same view can get both the typed field
    // and the click listener; the message names both the field and the method for a missing id.
    view = Utils.findRequiredView(source, R.id.home_open_search, "field 'homeOpenSearch' and method 'onclick'");
    target.homeOpenSearch = Utils.castView(view, R.id.home_open_search, "field 'homeOpenSearch'", RelativeLayout.class);
    // Kept separately because unbind nulls target.homeOpenSearch before it removes the listener.
    homeOpenSearchView = view;
    // The debouncing listener drops a click that comes before the main thread has run the reset
    // posted by the previous one.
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
    TwoHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.homeOpenSearch = null;

    // Detaching the listener drops its reference to the fragment, which it holds through the final
    // target.
    homeOpenSearchView.setOnClickListener(null);
    homeOpenSearchView = null;
  }
}
