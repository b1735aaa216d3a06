/*
 * Splits spacing between neighbouring columns using GridLayoutManager's span count and each cell's
 * span index, so full-width rows neither get gaps nor shift the columns; the outer left and right
 * edges stay flush.
 */
package com.quanefen.app.view.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of spacing px in the two-column goods grids (category goods, filtered goods, goods page
 * recommendations): a gap between the two columns and between rows, none on the outer left and
 * right edges. Full-width rows (load-more footer) get no gap.
 */
public class GridSpacingItemDecorations extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingItemDecorations(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        // With two spans and spacing 20: column 0 gets left 0 and right 10, column 1 gets left 10
        // and right 0, so the gap between the columns totals 20.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Every cell, first row included, gets this top gap, so the grid starts spacing px below
        // whatever sits above it.
        outRect.top = spacing;
    }
}
