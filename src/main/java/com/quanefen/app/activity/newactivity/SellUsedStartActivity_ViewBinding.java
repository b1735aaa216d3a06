/*
 * Binds SellUsedStartActivity's phone EditText and sends taps on the title bar's back area and on
 * the start button to onButtonClick, which receives the tapped view and must branch on its id. The
 * single-argument constructor searches the activity's decor view. unbind may run only once; it
 * nulls phoneEt and detaches both listeners.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class SellUsedStartActivity_ViewBinding implements Unbinder {
  private SellUsedStartActivity target;

  private View rlPbtitlebarBackView;

  private View sellusedStartBtView;

  @UiThread
  public SellUsedStartActivity_ViewBinding(SellUsedStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellUsedStartActivity_ViewBinding(final SellUsedStartActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.sellused_start_phone, "field 'phoneEt'", EditText.class);
    // Only a listener is attached here; the view is not stored on the activity, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_pbtitlebar_back, "method 'onButtonClick'");
    rlPbtitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellused_start_bt, "method 'onButtonClick'");
    sellusedStartBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellUsedStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;

    // Detaching the listeners frees the captured activity from these views.
    rlPbtitlebarBackView.setOnClickListener(null);
    rlPbtitlebarBackView = null;
    sellusedStartBtView.setOnClickListener(null);
    sellusedStartBtView = null;
  }
}
