/*
 * Finds the string dialog's title TextView and its RecyclerView by id and assigns them to the
 * dialog's fields. It fails if either view is missing or has another type. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.quanefen.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class SelectStrListDailog_ViewBinding implements Unbinder {
  private SelectStrListDailog target;

  @UiThread
  public SelectStrListDailog_ViewBinding(SelectStrListDailog target) {
    // Searches the dialog window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStrListDailog_ViewBinding(SelectStrListDailog target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.select_str_title, "field 'titleTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_str_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStrListDailog target = this.target;
    // A second unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.recyclerView = null;
  }
}
