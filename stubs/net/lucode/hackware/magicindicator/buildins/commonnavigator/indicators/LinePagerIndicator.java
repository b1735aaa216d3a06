/*
 * Small replacement for MagicIndicator's LinePagerIndicator, written from the app's callers: a
 * line at the bottom, centred under the selected title and following the page scroll. In
 * MODE_EXACTLY (the one mode called) the line is 20dp wide and 3dp high, in the first colour set.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titles = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /** Only MODE_EXACTLY is drawn. */
    public void setMode(int mode) {
    }

    /**
     * Only the first colour is used, with no blending between pages as the library does.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        View current = titles.get(position);
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        float currentCentre = (current.getLeft() + current.getRight()) / 2f;
        float nextCentre = (next.getLeft() + next.getRight()) / 2f;
        float centre = currentCentre + (nextCentre - currentCentre) * offset;
        float density = getResources().getDisplayMetrics().density;
        float half = 10 * density;
        // The width and height are fixed, with none of the library's setLineWidth, setLineHeight
        // or round radius.
        canvas.drawRect(centre - half, getHeight() - 3 * density, centre + half, getHeight(), paint);
    }
}
