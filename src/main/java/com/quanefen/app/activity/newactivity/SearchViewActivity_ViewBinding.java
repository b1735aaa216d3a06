/*
 * Binds SearchViewActivity's six @BindView fields to views in its layout and clears them again on
 * unbind. ButterKnife.bind(this) in the activity reaches the one-argument constructor, which
 * searches the window's decor view. Each lookup must find a view of the declared type. unbind may
 * be called only once.
 */
package com.quanefen.app.activity.newactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanefen.app.R;
import com.quanefen.app.view.newview.FlowLayout;

public class SearchViewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private SearchViewActivity target;

    @UiThread
    public SearchViewActivity_ViewBinding(SearchViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchViewActivity_ViewBinding(SearchViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.ivDdd = Utils.findRequiredViewAsType(source, R.id.iv_ddd, "field 'ivDdd'", ImageView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
        target.lsflowlayout = Utils.findRequiredViewAsType(source, R.id.ls_flowlayout, "field 'lsflowlayout'", FlowLayout.class);
        target.llhistory = Utils.findRequiredViewAsType(source, R.id.llhistory, "field 'llhistory'", LinearLayout.class);
        target.rmflowlayout = Utils.findRequiredViewAsType(source, R.id.rm_flowlayout, "field 'rmflowlayout'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchViewActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDdd = null;
        target.edtSearch = null;
        target.deleteIcon = null;
        target.lsflowlayout = null;
        target.llhistory = null;
        target.rmflowlayout = null;
    }
}
