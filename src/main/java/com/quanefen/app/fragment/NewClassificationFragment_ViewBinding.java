/*
 * Binds NewClassificationFragment's rlserch RelativeLayout and sends its clicks to target.onclick
 * through a debouncing listener. unbind nulls the field and removes that listener.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewClassificationFragment_ViewBinding implements Unbinder {
  private NewClassificationFragment target;

  private View rlserchView;

  @UiThread
  public NewClassificationFragment_ViewBinding(final NewClassificationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlserch, "field 'rlserch' and method 'onclick'");
    target.rlserch = Utils.castView(view, R.id.rlserch, "field 'rlserch'", RelativeLayout.class);
    // The view is also kept here because unbind nulls target.rlserch before the listener is taken
    // off.
    rlserchView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run the reset
    // posted by the previous click.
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
    NewClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlserch = null;

    // Removing the listener drops its reference to the fragment, which it holds through the final
    // target.
    rlserchView.setOnClickListener(null);
    rlserchView = null;
  }
}
