/*
 * Small replacement for BaseRecyclerViewAdapterHelper 2.x listener.OnItemChildClickListener.
 * Callers add it with RecyclerView.addOnItemTouchListener. It does not consume touches: the
 * BaseQuickAdapter of that RecyclerView calls onSimpleItemChildClick when a child registered with
 * BaseViewHolder.addOnClickListener is clicked (by a tap or by performClick), with the data
 * position.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
