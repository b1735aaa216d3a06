/*
 * Clips each draw of the image to a rounded rectangle the size of the view; the corner radius is a
 * fixed 6dp, converted to pixels once at construction.
 */
package com.quanefen.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is clipped to rounded corners (the brand and topic pictures).
 */
public class RoundAngleImageView extends AppCompatImageView {
    private static final float RADIUS_DP = 6;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Multiplying by density converts dp to px; 6dp becomes 18px on a screen with density 3.
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Path and RectF fields are reset and reused on every draw instead of being allocated
        // each frame.
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        // The clip sits between save and restoreToCount, so only the superclass's image drawing is
        // clipped and later drawing sees the canvas as it was.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
