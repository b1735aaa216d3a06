/*
 * Binds the fragment's eight view fields to views found in the inflated layout, and wires the four
 * tab views to the fragment's onclick through debouncing listeners. unbind reverses this by
 * clearing the fields and removing the listeners, and it can succeed only once per binding.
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

public class ClassIndicateFragment_ViewBinding implements Unbinder {
    private ClassIndicateFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131689801;
    private View view2131689802;
    private View view2131689804;
    private View view2131690391;

    @UiThread
    public ClassIndicateFragment_ViewBinding(final ClassIndicateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing from the layout;
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_comprehensive, "field 'btnComprehensive' and method 'onclick'");
        target.btnComprehensive = Utils.castView(view, R.id.btn_comprehensive, "field 'btnComprehensive'", TextView.class);
        view2131689801 = view;
        // The debouncing listener drops clicks that arrive before the previous click has finished,
        // so a rapid double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_price, "field 'textPrice' and method 'onclick'");
        target.textPrice = Utils.castView(view, R.id.text_price, "field 'textPrice'", TextView.class);
        view2131689802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views without click handlers are found and type-checked in one step.
        target.sortPriceDraweevs = Utils.findRequiredViewAsType(source, R.id.sort_price_draweevs, "field 'sortPriceDraweevs'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_salevolume, "field 'textSalevolume' and method 'onclick'");
        target.textSalevolume = Utils.castView(view, R.id.text_salevolume, "field 'textSalevolume'", TextView.class);
        view2131689804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_saixuan, "field 'textSaixuan' and method 'onclick'");
        target.textSaixuan = Utils.castView(view, R.id.text_saixuan, "field 'textSaixuan'", TextView.class);
        view2131690391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.sortSaixuanDraweevs = Utils.findRequiredViewAsType(source, R.id.sort_saixuan_draweevs, "field 'sortSaixuanDraweevs'", ImageView.class);
        target.rvshopscreen = Utils.findRequiredViewAsType(source, R.id.rvshopscreen, "field 'rvshopscreen'", RecyclerView.class);
        target.noGood = Utils.findRequiredViewAsType(source, R.id.no_good, "field 'noGood'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassIndicateFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnComprehensive = null;
        target.textPrice = null;
        target.sortPriceDraweevs = null;
        target.textSalevolume = null;
        target.textSaixuan = null;
        target.sortSaixuanDraweevs = null;
        target.rvshopscreen = null;
        target.noGood = null;

        // Removing the listeners means the views no longer hold references to the fragment through
        // them.
        view2131689801.setOnClickListener(null);
        view2131689801 = null;
        view2131689802.setOnClickListener(null);
        view2131689802 = null;
        view2131689804.setOnClickListener(null);
        view2131689804 = null;
        view2131690391.setOnClickListener(null);
        view2131690391 = null;
    }
}
