/*
 * Fills MainActivity's bottom tab radio buttons, their RadioGroup and the FrameLayout container
 * from the layout, and later clears them. Construction must run on the UI thread after the content
 * view is set, because lookups start from the decor view. unbind may be called only once.
 */
package com.quanefen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the layout lacks the id or the view has
    // another type, so the layout and the field must change together.
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home_home, "field 'rbHome'", RadioButton.class);
    target.rbClassification = Utils.findRequiredViewAsType(source, R.id.rb_home_classification, "field 'rbClassification'", RadioButton.class);
    target.rbShoppCar = Utils.findRequiredViewAsType(source, R.id.rb_home_shopCar, "field 'rbShoppCar'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_home_mine, "field 'rbMine'", RadioButton.class);
    target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.fl_home, "field 'rlHome'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above.
    this.target = null;

    target.rbHome = null;
    target.rbClassification = null;
    target.rbShoppCar = null;
    target.rbMine = null;
    target.rgHome = null;
    target.rlHome = null;
  }
}
