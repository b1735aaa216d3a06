/*
 * ButterKnife binder for SellUsedActivity. The constructor finds each required view in the layout
 * and stores it in the activity's fields. For clickable views it also installs a listener that
 * forwards the clicked view to target.onButtonClick, so that one method dispatches on view id. The
 * clickable views are also kept in this object's own fields, because unbind needs them to remove
 * those listeners after it has nulled the activity's fields. The binder is usable once, and a
 * second unbind throws.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class SellUsedActivity_ViewBinding implements Unbinder {
  private SellUsedActivity target;

  /**
   * Private references to every view that gets a click listener, including back, commit and the
   * dialog button, which have no activity field. unbind uses them to detach the listeners.
   */
  private View addrContentView;
  private View alphaLayoutView;
  private View mlContentView;
  private View typeContentView;
  private View successDialogView;
  private View backView;
  private View commitView;
  private View successDialogButtonView;

  @UiThread
  public SellUsedActivity_ViewBinding(SellUsedActivity target) {
    // The decor view is the root that gets searched, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellUsedActivity_ViewBinding(final SellUsedActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, then cast for the field, then given a
    // listener.
    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.sellused_root, "field 'rootView'", RelativeLayout.class);
    // The description string names both the field and the method, so a missing id reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.sellused_addr_content, "field 'addrContent' and method 'onButtonClick'");
    target.addrContent = Utils.castView(view, R.id.sellused_addr_content, "field 'addrContent'", TextView.class);
    addrContentView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the first one, so a quick double tap reaches onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onButtonClick, and the activity tells the sources apart by
        // the view passed in.
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellused_alpha_layout, "field 'sellused_alpha_layout' and method 'onButtonClick'");
    target.sellused_alpha_layout = Utils.castView(view, R.id.sellused_alpha_layout, "field 'sellused_alpha_layout'", LinearLayout.class);
    alphaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // The list popup views here, and the other views bound only by type below, are just assigned
    // and take no clicks from this binder.
    target.sellused_listpop_layout = Utils.findRequiredViewAsType(source, R.id.sellused_listpop_layout, "field 'sellused_listpop_layout'", LinearLayout.class);
    target.sellused_listpop_title = Utils.findRequiredViewAsType(source, R.id.sellused_listpop_title, "field 'sellused_listpop_title'", TextView.class);
    target.sellused_listpop_recyclerview = Utils.findRequiredViewAsType(source, R.id.sellused_listpop_recyclerview, "field 'sellused_listpop_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sellused_ml_content, "field 'sellused_ml_content' and method 'onButtonClick'");
    target.sellused_ml_content = Utils.castView(view, R.id.sellused_ml_content, "field 'sellused_ml_content'", TextView.class);
    mlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellused_type_content, "field 'sellused_type_content' and method 'onButtonClick'");
    target.sellused_type_content = Utils.castView(view, R.id.sellused_type_content, "field 'sellused_type_content'", TextView.class);
    typeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.photosRecyclerView = Utils.findRequiredViewAsType(source, R.id.sellused_photos_recyclerview, "field 'photosRecyclerView'", RecyclerView.class);
    target.sellused_name_content = Utils.findRequiredViewAsType(source, R.id.sellused_name_content, "field 'sellused_name_content'", EditText.class);
    target.sellused_phone_content = Utils.findRequiredViewAsType(source, R.id.sellused_phone_content, "field 'sellused_phone_content'", EditText.class);
    target.progressDialog = Utils.findRequiredViewAsType(source, R.id.sellused_progresslayout, "field 'progressDialog'", LinearLayout.class);
    // The success dialog layout is clickable itself, and so is its button, which is bound further
    // down.
    view = Utils.findRequiredView(source, R.id.sellused_success_dialog, "field 'sellused_success_dialog' and method 'onButtonClick'");
    target.sellused_success_dialog = Utils.castView(view, R.id.sellused_success_dialog, "field 'sellused_success_dialog'", LinearLayout.class);
    successDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Back and commit have no activity field, so only their views are kept, in backView and
    // commitView, for removing the listeners later.
    view = Utils.findRequiredView(source, R.id.rl_pbtitlebar_back, "method 'onButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellused_commit, "method 'onButtonClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sellused_success_dialog_bt, "method 'onButtonClick'");
    successDialogButtonView = view;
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
    SellUsedActivity target = this.target;
    // Checking and then clearing target first makes a repeated unbind fail loudly instead of
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first, while the private view references stay valid for
    // removing the listeners afterwards.
    target.rootView = null;
    target.addrContent = null;
    target.sellused_alpha_layout = null;
    target.sellused_listpop_layout = null;
    target.sellused_listpop_title = null;
    target.sellused_listpop_recyclerview = null;
    target.sellused_ml_content = null;
    target.sellused_type_content = null;
    target.photosRecyclerView = null;
    target.sellused_name_content = null;
    target.sellused_phone_content = null;
    target.progressDialog = null;
    target.sellused_success_dialog = null;

    // Removing each listener drops its captured reference to target, so a view that outlives the
    // activity does not keep it reachable.
    addrContentView.setOnClickListener(null);
    addrContentView = null;
    alphaLayoutView.setOnClickListener(null);
    alphaLayoutView = null;
    mlContentView.setOnClickListener(null);
    mlContentView = null;
    typeContentView.setOnClickListener(null);
    typeContentView = null;
    successDialogView.setOnClickListener(null);
    successDialogView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    successDialogButtonView.setOnClickListener(null);
    successDialogButtonView = null;
  }
}
