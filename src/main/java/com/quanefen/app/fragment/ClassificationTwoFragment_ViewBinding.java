/*
 * Binds ClassificationTwoFragment's FrameLayout container and RecyclerView by id from the source
 * view, and unbind nulls both.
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

public class ClassificationTwoFragment_ViewBinding implements Unbinder {
  private ClassificationTwoFragment target;

  @UiThread
  public ClassificationTwoFragment_ViewBinding(ClassificationTwoFragment target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // Lookup order doesn't matter here, because each field is found on its own; this binding looks
    // them up in the reverse order from ClassificationFragment's.
    target.ryClassify = Utils.findRequiredViewAsType(source, R.id.ry_classify, "field 'ryClassify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.ryClassify = null;
  }
}
