/*
 * Gives the parent back the right to take the drag at the end of every gesture, and keeps it from
 * the parent only while this box's own text has room to scroll.
 */
package com.quanefen.app.view.newview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A multi-line text box (the feedback and refund reason texts) that can sit inside a scrolling
 * page: while its own text can scroll, a drag inside it scrolls the text instead of the page.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // -1 asks about scrolling up and 1 about scrolling down; text that fits makes both
            // false, so the page keeps the drag.
            boolean canScroll = canScrollVertically(-1) || canScrollVertically(1);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Released on every lift or cancel so that the next gesture starts with the parent
                // free to intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canScroll) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
