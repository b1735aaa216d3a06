/*
 * Each scroll change is passed on at once, records the new y and restarts a 100 ms check. When the
 * check runs it compares the current y with the recorded one: if they still match it reports the
 * stop, and if not it records the new y and checks again. A stop is therefore reported once, 100
 * ms after the last change. Detaching drops any pending check.
 */
package com.quanefen.app.view.newview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods page body that reports its scrolling: every scroll change, and a stop once the
 * position has stayed the same for a short moment (onScrollStop(true)).
 */
public class ScrollChangedScrollView extends MyNetScrollview {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollChangedScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isScrollStop);
    }

    /**
     * Delay in milliseconds between a scroll change and the stop check.
     */
    private static final int STOP_DELAY = 100;

    private ScrollViewListener scrollViewListener;
    /**
     * The scroll y at the last change or the last check, compared against getScrollY() by
     * stopCheck.
     */
    private int lastScrollY;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStop(true);
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, STOP_DELAY);
            }
        }
    };

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        lastScrollY = y;
        // Removing first keeps only one check pending; during a fling every frame pushes the check
        // back, so it runs only after the scrolling has quieted.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps stopCheck from running and calling the listener after the view has left the
        // window.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
