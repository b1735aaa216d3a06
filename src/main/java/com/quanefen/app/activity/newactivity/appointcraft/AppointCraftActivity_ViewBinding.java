/*
 * Connects AppointCraftActivity's bound fields to the views of its layout and routes clicks on the
 * area, type and commit views to onButtonClick. The constructor looks up each view by id, casts it
 * to the field's type and sets a debouncing click listener on the three clickable views. It keeps
 * those three views so that unbind can detach their listeners later. unbind clears the fields and
 * the listeners, and it may run only once per binding.
 */
package com.quanefen.app.activity.newactivity.appointcraft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppointCraftActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private AppointCraftActivity target;

    /**
     * The area view, kept so that unbind can remove its click listener.
     */
    private View view2131689672;
    /**
     * The type view, kept so that unbind can remove its click listener.
     */
    private View view2131689675;
    /**
     * The commit view, kept so that unbind can remove its click listener; the activity has no
     * field for it.
     */
    private View view2131689662;

    @UiThread
    public AppointCraftActivity_ViewBinding(AppointCraftActivity target) {
        // With no root given, lookups search the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointCraftActivity_ViewBinding(final AppointCraftActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an IllegalStateException that names the field when the id is
        // missing from the layout. A layout change that drops one of these views therefore stops
        // the screen at bind time.
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.toptitle, "field 'topTitle'", TextView.class);
        target.topBack = Utils.findRequiredViewAsType(source, R.id.topback, "field 'topBack'", RelativeLayout.class);
        target.craftLayout = Utils.findRequiredViewAsType(source, R.id.appointcraft_craftlayout, "field 'craftLayout'", RelativeLayout.class);
        target.craftName = Utils.findRequiredViewAsType(source, R.id.appointcraft_name, "field 'craftName'", TextView.class);
        target.headImage = Utils.findRequiredViewAsType(source, R.id.appointcraft_headimage, "field 'headImage'", CircleImageView.class);
        target.craftAddr = Utils.findRequiredViewAsType(source, R.id.appointcraft_addr, "field 'craftAddr'", TextView.class);
        target.craftTime = Utils.findRequiredViewAsType(source, R.id.appointcraft_time, "field 'craftTime'", TextView.class);
        // Looked up once as a plain View because it serves both as the appArea field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.appointcraft_apparea, "field 'appArea' and method 'onButtonClick'");
        target.appArea = Utils.castView(view, R.id.appointcraft_apparea, "field 'appArea'", TextView.class);
        view2131689672 = view;
        // Each listener passes the clicked view on, and onButtonClick tells the three apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.appointcraft_apptype, "field 'appType' and method 'onButtonClick'");
        target.appType = Utils.castView(view, R.id.appointcraft_apptype, "field 'appType'", TextView.class);
        view2131689675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        target.appName = Utils.findRequiredViewAsType(source, R.id.appointcraft_appname, "field 'appName'", EditText.class);
        target.appPhone = Utils.findRequiredViewAsType(source, R.id.appointcraft_appphone, "field 'appPhone'", EditText.class);
        target.appBudget = Utils.findRequiredViewAsType(source, R.id.appointcraft_appysje, "field 'appBudget'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.appointcraft_remark, "field 'remark'", EditText.class);
        // A click target only, so there is no cast and no field assignment.
        view = Utils.findRequiredView(source, R.id.appointcraft_commit, "method 'onButtonClick'");
        view2131689662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointCraftActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topTitle = null;
        target.topBack = null;
        target.craftLayout = null;
        target.craftName = null;
        target.headImage = null;
        target.craftAddr = null;
        target.craftTime = null;
        target.appArea = null;
        target.appType = null;
        target.appName = null;
        target.appPhone = null;
        target.appBudget = null;
        target.remark = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        view2131689672.setOnClickListener(null);
        view2131689672 = null;
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
        view2131689662.setOnClickListener(null);
        view2131689662 = null;
    }
}
