/*
 * A RecyclerView holder tied to one BaseMulDataModel subtype, so an adapter can hand a row to
 * bindData without casting at the call site.
 */
package com.quanefen.app.utils.orlder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view holder of one order-list row type; bindData shows one row of that type.
 */
public abstract class BaseMulViewHolder<T extends BaseMulDataModel> extends RecyclerView.ViewHolder {

    public BaseMulViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T dataModel);
}
