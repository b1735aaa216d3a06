/*
 * Connects the views of NewWaitDeliverGoodsActivity to its fields through ButterKnife, looking
 * each one up by resource id under a root view, and clears them again on unbind. The object keeps
 * one reference to the activity: the constructors set it, and unbind empties it along with every
 * view field, so the binding can be used exactly once.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;

public class NewWaitDeliverGoodsActivity_ViewBinding implements Unbinder {
    private NewWaitDeliverGoodsActivity target;

    @UiThread
    public NewWaitDeliverGoodsActivity_ViewBinding(NewWaitDeliverGoodsActivity target) {
        // With no root view given, the lookup runs against the window's decor view. That means the
        // activity's content view must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewWaitDeliverGoodsActivity_ViewBinding(NewWaitDeliverGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing under
        // source or the view has another class. Each of these lines therefore requires the layout
        // to hold that id with a matching type.
        target.ivDddd = Utils.findRequiredViewAsType(source, R.id.iv_dddd, "field 'ivDddd'", ImageView.class);
        target.rlPbtitlebarBack = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_back, "field 'rlPbtitlebarBack'", RelativeLayout.class);
        target.tvPbtitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_pbtitlebar_title, "field 'tvPbtitlebarTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlPbtitlebarGuanli = Utils.findRequiredViewAsType(source, R.id.rl_pbtitlebar_guanli, "field 'rlPbtitlebarGuanli'", LinearLayout.class);
        target.titleHeight = Utils.findRequiredViewAsType(source, R.id.title_height, "field 'titleHeight'", RelativeLayout.class);
        target.reylerviewDeliverGoods = Utils.findRequiredViewAsType(source, R.id.reylerview_deliver_goods, "field 'reylerviewDeliverGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewWaitDeliverGoodsActivity target = this.target;
        // Clearing target before the field writes makes a second unbind call hit this check
        // instead of silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivDddd = null;
        target.rlPbtitlebarBack = null;
        target.tvPbtitlebarTitle = null;
        target.tvRight = null;
        target.rlPbtitlebarGuanli = null;
        target.titleHeight = null;
        target.reylerviewDeliverGoods = null;
    }
}
