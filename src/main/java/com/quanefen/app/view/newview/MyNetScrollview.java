/*
 * Adds nothing to NestedScrollView; its three constructors pass straight through, so it can be
 * inflated from layout XML and extended by ScrollChangedScrollView.
 */
package com.quanefen.app.view.newview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling body of the goods page, a nested scroll view so that it works with the
 * collapsing banner above it. ScrollChangedScrollView adds the scroll callbacks.
 */
public class MyNetScrollview extends NestedScrollView {

    public MyNetScrollview(Context context) {
        super(context);
    }

    public MyNetScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNetScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
