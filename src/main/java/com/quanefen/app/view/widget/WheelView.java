/*
 * The wheel's state is the selected index plus an offset in pixels. onDraw places row i at the
 * centre plus i row heights plus the offset, and a drag changes the offset. Whenever the offset
 * passes half a row, selected moves by one and the offset by one row the other way, so it stays
 * within half a row. Lift or cancel sets the offset to 0, snapping the selected row into the
 * middle, and only then reports it. Every read of data checks the size first, so an empty list is
 * safe to draw and to touch.
 */
package com.quanefen.app.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A vertical wheel of texts (the province, city and area pickers). The selected text sits in the
 * middle between two lines; dragging moves the selection one row at a time. While the finger
 * moves, selecting(index, text) reports each new row; on release endSelect(index, text) reports
 * the row the wheel settled on. setData and setDefault never call the listener.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        /** The wheel stopped on row id (an index into the list given to setData). */
        void endSelect(int id, String text);

        /** The row under the middle changed while the finger is still down. */
        void selecting(int id, String text);
    }

    /** Rows drawn above and below the selected one. */
    private static final int HALF_VISIBLE = 2;

    private ArrayList<String> data = new ArrayList<>();
    /**
     * Index of the middle row; it stays 0 on an empty list, which is why the draw and touch code
     * check the size.
     */
    private int selected = 0;
    /** Drag offset of the rows from their resting place, in px, within half a row. */
    private float offset = 0;
    /**
     * The y of the previous touch event, used to turn each move into a delta.
     */
    private float lastY;
    /**
     * True once the finger has moved since ACTION_DOWN; a lift with no move counts as a tap.
     */
    private boolean moved;

    /**
     * Height of one row, 40 dp, used for measuring, drawing and touch.
     */
    private final float itemHeight;
    private final Paint selectedPaint;
    private final Paint normalPaint;
    private final Paint linePaint;
    private OnSelectListener onSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = dp(40);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextSize(sp(16));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(Color.parseColor("#999999"));
        normalPaint.setTextSize(sp(14));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(dp(1));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Replaces the texts. The selection goes back to the first row; a null list empties the wheel.
     */
    public void setData(ArrayList<String> data) {
        // The given list itself is kept, so later changes to it reach the wheel without setData
        // but also without a redraw.
        this.data = data == null ? new ArrayList<String>() : data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Moves the selection to row index without telling the listener. An index outside the data
     * is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        selected = index;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the selected row and HALF_VISIBLE rows on each side: 5 rows, 200 dp at 40 dp
        // each, plus padding.
        int wanted = (int) (itemHeight * (HALF_VISIBLE * 2 + 1));
        int height = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize((int) dp(100), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // One row beyond HALF_VISIBLE on each side is drawn too, so a row sliding in during a drag
        // is already there at the edge.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            String text = data.get(index);
            if (text == null) {
                text = "";
            }
            // With a height of 200 px the centre is 100; the row below (i = 1) at an offset of -15
            // sits at 100 + 40 - 15 = 125.
            float rowCenter = centerY + i * itemHeight + offset;
            Paint paint = i == 0 ? selectedPaint : normalPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The baseline that puts the glyph's middle on the row's middle; ascent is negative.
            float baseline = rowCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // With no rows the wheel takes no touches, so the parent may scroll freely.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The wheel keeps the gesture, so a bottom sheet or a scroll view around it does
                // not take the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                moved = false;
                // Returning true keeps the moves and the lift of this gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // The offset grows by the finger's movement since the last event.
                offset += y - lastY;
                lastY = y;
                moved = true;
                int before = selected;
                // Dragging down shows earlier rows; dragging up shows later ones.
                while (offset > itemHeight / 2 && selected > 0) {
                    // With 40 px rows, an offset of 50 becomes the row above with offset 10; a
                    // jump of 100 px steps twice and leaves 20.
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // At either end the rows do not move past half a row.
                if (selected == 0 && offset > itemHeight / 2) {
                    offset = itemHeight / 2;
                }
                if (selected == data.size() - 1 && offset < -itemHeight / 2) {
                    offset = -itemHeight / 2;
                }
                // Called once per move event with the final row, even when one move passed several
                // rows.
                if (before != selected && onSelectListener != null) {
                    onSelectListener.selecting(selected, data.get(selected));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap above or below the middle row selects the row that was tapped.
                    float centerY = getHeight() / 2f;
                    // Counts whole rows from the middle to the tap: with rows of 40 and a centre
                    // of 100, a tap at 155 gives 55/40 = 1.375, rounded to 1, the next row; the
                    // result is then clamped to the data.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    selected = Math.max(0, Math.min(data.size() - 1, selected + rows));
                }
                finishSelect();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the row it reached and still reports it through
                // endSelect.
                finishSelect();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hands the parent back its right to intercept, snaps the selected row into place, and reports
     * it when the list has that row.
     */
    private void finishSelect() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        offset = 0;
        invalidate();
        if (onSelectListener != null && selected < data.size()) {
            onSelectListener.endSelect(selected, data.get(selected));
        }
    }

    /**
     * Converts dp to pixels for this screen's density.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Converts sp to pixels, following the user's font scale.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
