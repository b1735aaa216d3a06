/*
 * Connects ClassfityChildFragment's four view fields to the views in an inflated layout and clears
 * them again. The constructor looks each view up by id, and findRequiredViewAsType throws if a
 * view is missing or of another type. unbind nulls the fields and can run only once.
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

public class ClassfityChildFragment_ViewBinding implements Unbinder {
  private ClassfityChildFragment target;

  @UiThread
  public ClassfityChildFragment_ViewBinding(ClassfityChildFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when this lookup fails.
    target.childclassBanner = Utils.findRequiredViewAsType(source, R.id.childclass_banner, "field 'childclassBanner'", ImageView.class);
    target.recylerFrgmentChildview = Utils.findRequiredViewAsType(source, R.id.recyler_frgment_childview, "field 'recylerFrgmentChildview'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.tvClassVlue = Utils.findRequiredViewAsType(source, R.id.tv_classVlue, "field 'tvClassVlue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassfityChildFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childclassBanner = null;
    target.recylerFrgmentChildview = null;
    target.tvNull = null;
    target.tvClassVlue = null;
  }
}
