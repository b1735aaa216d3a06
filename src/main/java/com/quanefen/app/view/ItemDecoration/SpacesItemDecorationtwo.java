/*
 * Gives every item the same right and bottom offsets whatever its position, so the last item still
 * carries trailing space and the first gets none on its left or top.
 */
package com.quanefen.app.view.ItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between list items: horizontalSpace px to the right of each item and verticalSpace px
 * below it.
 */
public class SpacesItemDecorationtwo extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpacesItemDecorationtwo(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
    }
}
