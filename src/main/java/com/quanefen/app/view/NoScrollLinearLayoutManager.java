/*
 * RecyclerView checks canScrollVertically before scrolling, so returning false leaves vertical
 * drags unhandled by this list and lets the enclosing scroller take them.
 */
package com.quanefen.app.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list manager that never scrolls by itself: the list (the home page's brand stories)
 * sits inside the scrolling home grid and shows all its rows, so the outer list does the scrolling.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
