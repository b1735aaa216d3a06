/*
 * Binds LoginActivity's fields to views in its layout and clears them again, following the Butter
 * Knife Unbinder pattern. The one-argument constructor searches the activity's window decor view.
 * The two-argument one fills each field from the given root. unbind nulls the same fields so the
 * activity no longer holds the views.
 */
package com.quanefen.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is of another class. The
    // quoted text names the field in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'tvLogin'", TextView.class);
    target.tvPhonRegister = Utils.findRequiredViewAsType(source, R.id.tv_phon_register, "field 'tvPhonRegister'", TextView.class);
    target.tvFindPassworld = Utils.findRequiredViewAsType(source, R.id.tv_find_passworld, "field 'tvFindPassworld'", TextView.class);
    target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is null after a first unbind, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvPhonRegister = null;
    target.tvFindPassworld = null;
    target.rlPbtitlebarBack = null;
  }
}
