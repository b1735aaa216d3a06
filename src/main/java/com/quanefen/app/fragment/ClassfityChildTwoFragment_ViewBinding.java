/*
 * Binds ClassfityChildTwoFragment's four view fields to views found by id in the inflated layout,
 * and unbind sets them back to null. findRequiredViewAsType throws when a view is absent or has
 * the wrong type. The binding can be cleared only once.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class ClassfityChildTwoFragment_ViewBinding implements Unbinder {
  private ClassfityChildTwoFragment target;

  @UiThread
  public ClassfityChildTwoFragment_ViewBinding(ClassfityChildTwoFragment target, View source) {
    this.target = target;

    // The quoted field name is what the error message reports if this view cannot be found.
    target.childclassBanner = Utils.findRequiredViewAsType(source, R.id.childclass_banner, "field 'childclassBanner'", ImageView.class);
    target.recylerFrgmentChildview = Utils.findRequiredViewAsType(source, R.id.recyler_frgment_childview, "field 'recylerFrgmentChildview'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.tvClassVlue = Utils.findRequiredViewAsType(source, R.id.tv_classVlue, "field 'tvClassVlue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassfityChildTwoFragment target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childclassBanner = null;
    target.recylerFrgmentChildview = null;
    target.tvNull = null;
    target.tvClassVlue = null;
  }
}
