/*
 * Takes the span count and each cell's span index from GridLayoutManager at layout time, so the
 * column comes from the real layout and not from the adapter position, which the header row would
 * shift.
 */
package com.quanefen.app.view.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of spacing px around the cells of the home page's two-column goods grid, which has a
 * full-width header above the cells: rows that span the whole width (header, load-more footer)
 * get no gap; each cell gets the gap on its outer sides and half of it towards its neighbour, and
 * a gap below.
 */
public class GridSpacingItemDecorationTwo extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingItemDecorationTwo(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With any other layout manager, or for a view without grid layout params, no offsets are
        // set.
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
        // With two spans and spacing 20: column 0 gets left 20 and right 10, column 1 gets left 10
        // and right 20, so the middle gap is 20, the same as each outer edge.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
