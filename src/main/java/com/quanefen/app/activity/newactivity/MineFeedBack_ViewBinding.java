/*
 * Finds the feedback screen's title-bar views, its two input fields and the right-hand title text
 * in the view tree, and stores them in MineFeedBack's fields. Taps on that right-hand text are
 * forwarded to MineFeedBack.onclick. unbind undoes both steps and can run only once per binding.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.newview.CustomEditText;

public class MineFeedBack_ViewBinding implements Unbinder {
  private MineFeedBack target;

  /**
   * Holds the clickable view separately so unbind can still detach its listener after
   * target.tvRight has been nulled.
   */
  private View tvRightView;

  @UiThread
  public MineFeedBack_ViewBinding(MineFeedBack target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFeedBack_ViewBinding(final MineFeedBack target, View source) {
    this.target = target;

    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    target.edtTickling = Utils.findRequiredViewAsType(source, R.id.edt_tickling, "field 'edtTickling'", CustomEditText.class);
    target.etContactway = Utils.findRequiredViewAsType(source, R.id.et_contactway, "field 'etContactway'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing. The message names both the field and the
    // method, so one missing view reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onclick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap does not call onclick twice.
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
    MineFeedBack target = this.target;
    // A second unbind call fails here instead of silently nulling fields on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.rlPbtitlebarGuanli = null;
    target.titleHeight = null;
    target.edtTickling = null;
    target.etContactway = null;
    target.tvRight = null;

    // The anonymous listener captures target, so removing it keeps the view from holding the
    // activity after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
