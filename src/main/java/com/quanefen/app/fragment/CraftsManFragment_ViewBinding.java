/*
 * Binds CraftsManFragment's recyclerView field to the recyclerview view in the source view, and
 * unbind clears it.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class CraftsManFragment_ViewBinding implements Unbinder {
  private CraftsManFragment target;

  @UiThread
  public CraftsManFragment_ViewBinding(CraftsManFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CraftsManFragment target = this.target;
    // Guards against a second unbind: once target is null, the call throws rather than touching
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
