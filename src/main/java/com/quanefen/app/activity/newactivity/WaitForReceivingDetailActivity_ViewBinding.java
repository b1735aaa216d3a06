/*
 * Connects WaitForReceivingDetailActivity's bound fields to the views under a given root, and
 * routes clicks on text_quxiao, text_go_pay and chakanwuliu to its onclick. The constructor looks
 * up each id in source and casts it to the field's type. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener and can succeed
 * only once.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class WaitForReceivingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is also how a second unbind call is
     * detected.
     */
    private WaitForReceivingDetailActivity target;

    /**
     * These three hold the clickable views for text_quxiao, text_go_pay and chakanwuliu, in that
     * order, so that unbind can remove their listeners.
     */
    private View view2131689770;
    private View view2131689771;
    private View view2131689863;

    @UiThread
    public WaitForReceivingDetailActivity_ViewBinding(WaitForReceivingDetailActivity target) {
        // The activity form searches from the window's decor view, so each id only has to exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitForReceivingDetailActivity_ViewBinding(final WaitForReceivingDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or if the view is not of the given
        // class. The description string names the field in that error.
        target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
        target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
        target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
        target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.textShopname = Utils.findRequiredViewAsType(source, R.id.text_shopname, "field 'textShopname'", TextView.class);
        target.textOrderstate = Utils.findRequiredViewAsType(source, R.id.text_orderstate, "field 'textOrderstate'", TextView.class);
        target.rvOrlder = Utils.findRequiredViewAsType(source, R.id.rv_orlder, "field 'rvOrlder'", RecyclerView.class);
        target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
        target.goodscount = Utils.findRequiredViewAsType(source, R.id.goodscount, "field 'goodscount'", TextView.class);
        target.zongprice = Utils.findRequiredViewAsType(source, R.id.zongprice, "field 'zongprice'", TextView.class);
        target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        // Each clickable view is found, cast into its field, stored for unbind and given a
        // listener, in that order. DebouncingOnClickListener suppresses rapid repeat clicks, so a
        // quick double tap on confirm receipt reaches onclick once.
        view = Utils.findRequiredView(source, R.id.text_quxiao, "field 'textQuxiao' and method 'onclick'");
        target.textQuxiao = Utils.castView(view, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
        view2131689770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_go_pay, "field 'textGoPay' and method 'onclick'");
        target.textGoPay = Utils.castView(view, R.id.text_go_pay, "field 'textGoPay'", TextView.class);
        view2131689771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chakanwuliu, "field 'chakanwuliu' and method 'onclick'");
        target.chakanwuliu = Utils.castView(view, R.id.chakanwuliu, "field 'chakanwuliu'", LinearLayout.class);
        view2131689863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitForReceivingDetailActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rlPbtitlebarBack = null;
        target.tvPbtitlebarTitle = null;
        target.rlPbtitlebarGuanli = null;
        target.titleHeight = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvAdress = null;
        target.textShopname = null;
        target.textOrderstate = null;
        target.rvOrlder = null;
        target.yunfei = null;
        target.goodscount = null;
        target.zongprice = null;
        target.liuyan = null;
        target.linearLayout = null;
        target.textQuxiao = null;
        target.textGoPay = null;
        target.chakanwuliu = null;
        target.tvRight = null;

        // Detaching the listeners means these views no longer reach the activity through the
        // anonymous listeners after unbind.
        view2131689770.setOnClickListener(null);
        view2131689770 = null;
        view2131689771.setOnClickListener(null);
        view2131689771 = null;
        view2131689863.setOnClickListener(null);
        view2131689863 = null;
    }
}
