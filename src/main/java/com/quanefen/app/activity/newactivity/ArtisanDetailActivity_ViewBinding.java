/*
 * Binds ArtisanDetailActivity's progress bar, WebView and appointment text from its layout, and
 * releases them on unbind. The constructor throws when an id is missing or a view's type differs.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class ArtisanDetailActivity_ViewBinding implements Unbinder {
  private ArtisanDetailActivity target;

  @UiThread
  public ArtisanDetailActivity_ViewBinding(ArtisanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtisanDetailActivity_ViewBinding(ArtisanDetailActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The view's id is appointment_artisan while the field is appointTv. Renaming either side
    // means this line must change to match.
    target.appointTv = Utils.findRequiredViewAsType(source, R.id.appointment_artisan, "field 'appointTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtisanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call throws at the check above.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.appointTv = null;
  }
}
