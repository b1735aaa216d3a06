/*
 * Overrides onScrollChanged to compare the new vertical offset with the old one and reports to a
 * single listener whether the page moved back up or is at the top.
 */
package com.quanefen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports the direction of the reader's scrolling: onScrollDown(true) when the page
 * moves back towards its top (the finger drags down) or reaches the top, onScrollDown(false) when
 * the reader scrolls on into the page. The story page shows its bottom bar on true and hides it on
 * false.
 */
public class ScrollWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollDown(boolean isDown);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A horizontal-only scroll leaves t equal to oldt and is ignored, as is every scroll while
        // no listener is set.
        if (onScrollChangeListener == null || t == oldt) {
            return;
        }
        // Example: moving from offset 300 to 250 reports true, from 250 to 300 reports false, and
        // an overscroll that ends at 0 or below reports true even though t grew.
        onScrollChangeListener.onScrollDown(t < oldt || t <= 0);
    }
}
