/*
 * Binds ClassificationFragment's RecyclerView and FrameLayout container from the source view by
 * id, and unbind nulls both fields again.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  @UiThread
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    // Fails at once with an exception naming ryClassify if the layout lacks ry_classify or it is
    // not a RecyclerView.
    target.ryClassify = Utils.findRequiredViewAsType(source, R.id.ry_classify, "field 'ryClassify'", RecyclerView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryClassify = null;
    target.fragmentContainer = null;
  }
}
