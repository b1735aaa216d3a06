/*
 * Binds the address dialog's three WheelView pickers and two LinearLayout buttons from its view
 * tree, and sends clicks on both buttons to the dialog's onButtonClick through debouncing
 * listeners. The one-argument constructor searches the dialog window's decor view. unbind clears
 * the dialog's fields and detaches both listeners, and it can run only once: a second call throws
 * IllegalStateException.
 */
package com.quanefen.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.widget.WheelView;

public class SelectAddrSheetDialog_ViewBinding implements Unbinder {
  private SelectAddrSheetDialog target;

  /**
   * Holds the cancel button's view so that unbind can remove its click listener after the dialog's
   * field has been cleared.
   */
  private View view2131689871;

  /**
   * Holds the OK button's view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131689872;

  @UiThread
  public SelectAddrSheetDialog_ViewBinding(SelectAddrSheetDialog target) {
    // Looks through the whole window decor view, so the dialog's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddrSheetDialog_ViewBinding(final SelectAddrSheetDialog target, View source) {
    this.target = target;

    View view;
    target.mProvincePicker = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvincePicker'", WheelView.class);
    target.mCityPicker = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityPicker'", WheelView.class);
    target.mCountyPicker = Utils.findRequiredViewAsType(source, R.id.county, "field 'mCountyPicker'", WheelView.class);
    // A single lookup supplies both the field and the click target. The description names both
    // uses, so an error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.box_btn_cancel, "field 'boxBtnCancel' and method 'onButtonClick'");
    target.boxBtnCancel = Utils.castView(view, R.id.box_btn_cancel, "field 'boxBtnCancel'", LinearLayout.class);
    view2131689871 = view;
    // Rapid repeated taps are collapsed, so one burst of taps calls onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_btn_ok, "field 'boxBtnOk' and method 'onButtonClick'");
    target.boxBtnOk = Utils.castView(view, R.id.box_btn_ok, "field 'boxBtnOk'", LinearLayout.class);
    view2131689872 = view;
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
    SelectAddrSheetDialog target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvincePicker = null;
    target.mCityPicker = null;
    target.mCountyPicker = null;
    target.boxBtnCancel = null;
    target.boxBtnOk = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog.
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
  }
}
