/*
 * Fills RegisterSecondActivity's four @BindView fields from its layout and clears them on unbind.
 * The one-argument constructor searches from the window's decor view. Each lookup throws if the ID
 * is missing or the view has another class. unbind throws on a second call because target is
 * already null; otherwise it nulls every bound field.
 */
package com.quanefen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which marks this binding as used up.
   */
  private RegisterSecondActivity target;

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target, View source) {
    this.target = target;

    target.textRegisterSecondNext = Utils.findRequiredViewAsType(source, R.id.text_register_second_next, "field 'textRegisterSecondNext'", TextView.class);
    target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_getVerificationCode, "field 'btnGetVerificationCode'", Button.class);
    target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verificationCode, "field 'editVerificationCode'", EditText.class);
    target.textUserPhonenum = Utils.findRequiredViewAsType(source, R.id.text_user_phonenum, "field 'textUserPhonenum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRegisterSecondNext = null;
    target.btnGetVerificationCode = null;
    target.editVerificationCode = null;
    target.textUserPhonenum = null;
  }
}
