/*
 * Fills and clears the two view fields of RegisterThirdActivity. A constructor looks up each view
 * by id under a root view and assigns it to the activity, and unbind later sets both fields back
 * to null.
 */
package com.quanefen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class RegisterThirdActivity_ViewBinding implements Unbinder {
  private RegisterThirdActivity target;

  @UiThread
  public RegisterThirdActivity_ViewBinding(RegisterThirdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterThirdActivity_ViewBinding(RegisterThirdActivity target, View source) {
    this.target = target;

    target.editRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edit_register_third_password, "field 'editRegisterPassword'", EditText.class);
    target.textRegisterFinish = Utils.findRequiredViewAsType(source, R.id.text_register_third_finish, "field 'textRegisterFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThirdActivity target = this.target;
    // Unbinding works once; target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRegisterPassword = null;
    target.textRegisterFinish = null;
  }
}
