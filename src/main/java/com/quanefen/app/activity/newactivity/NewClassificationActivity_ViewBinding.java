/*
 * Connects NewClassificationActivity's fields to the views of its layout and sends taps on the
 * back bar and the search bar to its onclick method. One constructor searches the activity's
 * window decor view and the other searches any given root view. unbind later nulls the fields and
 * detaches the two click listeners, and it may run only once.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewClassificationActivity_ViewBinding implements Unbinder {
  private NewClassificationActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field holds the same
   * view cast to RelativeLayout.
   */
  private View rlPbtitlebarBackView;

  private View rlserchView;

  @UiThread
  public NewClassificationActivity_ViewBinding(NewClassificationActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found from
    // it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClassificationActivity_ViewBinding(final NewClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // its message, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack' and method 'onclick'");
    target.rlPbtitlebarBack = Utils.castView(view, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    rlPbtitlebarBackView = view;
    // Both bars share onclick, which has to tell them apart by the view it is passed; the
    // debouncing base ignores further clicks until the main thread has re-enabled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlserch, "field 'rlserch' and method 'onclick'");
    target.rlserch = Utils.castView(view, R.id.rlserch, "field 'rlserch'", RelativeLayout.class);
    rlserchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClassificationActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlPbtitlebarBack = null;
    target.rlserch = null;
    target.tablayout = null;
    target.viewPager = null;

    // The listeners capture the activity, so removing them stops these views from holding it after
    // unbind.
    rlPbtitlebarBackView.setOnClickListener(null);
    rlPbtitlebarBackView = null;
    rlserchView.setOnClickListener(null);
    rlserchView = null;
  }
}
