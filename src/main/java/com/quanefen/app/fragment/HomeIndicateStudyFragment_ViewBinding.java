/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the four sort and filter text views to the fragment's onclick. unbind undoes this: it
 * clears the fields, detaches the listeners and refuses to run twice.
 */
package com.quanefen.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class HomeIndicateStudyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that are already cleared.
   */
  private HomeIndicateStudyFragment target;

  /**
   * Click-bound views are kept so unbind can remove their listeners.
   */
  private View btnComprehensiveView;
  private View textPriceView;
  private View textSalevolumeView;
  private View textSaixuanView;

  @UiThread
  public HomeIndicateStudyFragment_ViewBinding(final HomeIndicateStudyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btnComprehensive' and method 'onclick'");
    target.btnComprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btnComprehensive'", TextView.class);
    btnComprehensiveView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a double
    // tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'onclick'");
    target.textPrice = Utils.castView(view, R.id.text_price, "field 'textPrice'", TextView.class);
    textPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_salevolume, "field 'textSalevolume' and method 'onclick'");
    target.textSalevolume = Utils.castView(view, R.id.text_salevolume, "field 'textSalevolume'", TextView.class);
    textSalevolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_saixuan, "field 'textSaixuan' and method 'onclick'");
    target.textSaixuan = Utils.castView(view, R.id.text_saixuan, "field 'textSaixuan'", TextView.class);
    textSaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views take no clicks and are only looked up and cast.
    target.sortSaixuanDraweevs = Utils.findRequiredViewAsType(source, R.id.sort_saixuan_draweevs, "field 'sortSaixuanDraweevs'", ImageView.class);
    target.ryClassone = Utils.findRequiredViewAsType(source, R.id.ry_classone, "field 'ryClassone'", RecyclerView.class);
    target.noGood = Utils.findRequiredViewAsType(source, R.id.no_good, "field 'noGood'", TextView.class);
    target.sortPriceDraweevs = Utils.findRequiredViewAsType(source, R.id.sort_price_draweevs, "field 'sortPriceDraweevs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndicateStudyFragment target = this.target;
    // A second unbind throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComprehensive = null;
    target.textPrice = null;
    target.textSalevolume = null;
    target.textSaixuan = null;
    target.sortSaixuanDraweevs = null;
    target.ryClassone = null;
    target.noGood = null;
    target.sortPriceDraweevs = null;

    // Listeners are detached as well, so the views no longer reach the fragment through their
    // anonymous classes.
    btnComprehensiveView.setOnClickListener(null);
    btnComprehensiveView = null;
    textPriceView.setOnClickListener(null);
    textPriceView = null;
    textSalevolumeView.setOnClickListener(null);
    textSalevolumeView = null;
    textSaixuanView.setOnClickListener(null);
    textSaixuanView = null;
  }
}
