/*
 * Connects DrawbackApplyActivity's annotated fields to views in its layout for ButterKnife. The
 * constructor looks up each required id under a source view and routes tv_right clicks to
 * target.onclick. unbind clears those fields and the listener, and it may run only once.
 */
package com.quanefen.app.activity.newactivity;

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
import com.quanefen.app.view.newview.CustomEditText;

public class DrawbackApplyActivity_ViewBinding implements Unbinder {
  private DrawbackApplyActivity target;

  private View tvRightView;

  @UiThread
  public DrawbackApplyActivity_ViewBinding(DrawbackApplyActivity target) {
    // This form uses the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawbackApplyActivity_ViewBinding(final DrawbackApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivDddd = Utils.findRequiredViewAsType(source, R.id.iv_dddd, "field 'ivDddd'", ImageView.class);
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
    target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onclick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Kept so unbind can remove the click listener.
    tvRightView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
    target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
    target.edtTickling = Utils.findRequiredViewAsType(source, R.id.edt_tickling, "field 'edtTickling'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawbackApplyActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDddd = null;
    target.rlPbtitlebarBack = null;
    target.tvPbtitlebarTitle = null;
    target.tvRight = null;
    target.rlPbtitlebarGuanli = null;
    target.titleHeight = null;
    target.edtTickling = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
