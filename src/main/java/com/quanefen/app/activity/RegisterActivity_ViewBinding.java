/*
 * Binds RegisterActivity's phone field, next button, agreement text and checkbox from its layout,
 * and clears them on unbind. The constructor throws if any id is missing or has another view type.
 * unbind throws if called a second time.
 */
package com.quanefen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // All four lookups run on the same source root, by default the activity's decor view, so the
    // content view must already be set.
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phoneNum, "field 'editPhoneNum'", EditText.class);
    target.textNext = Utils.findRequiredViewAsType(source, R.id.text_register_next, "field 'textNext'", TextView.class);
    target.textRegisterXieyi = Utils.findRequiredViewAsType(source, R.id.text_register_xieyi, "field 'textRegisterXieyi'", TextView.class);
    target.registerCheckbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'registerCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated call fail at the check above.
    this.target = null;

    target.editPhoneNum = null;
    target.textNext = null;
    target.textRegisterXieyi = null;
    target.registerCheckbox = null;
  }
}
