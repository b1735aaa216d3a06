/*
 * Sets ClassBrandFragment's three view fields from views found by id in the source: the SlideBar,
 * the overlay TextView and the ListView. unbind nulls them again so the fragment stops holding
 * those views.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.SlideBar.SlideBar;

public class ClassBrandFragment_ViewBinding implements Unbinder {
  private ClassBrandFragment target;

  @UiThread
  public ClassBrandFragment_ViewBinding(ClassBrandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SlideBar.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetterBar = null;
    target.overlay = null;
    target.rvContacts = null;
  }
}
