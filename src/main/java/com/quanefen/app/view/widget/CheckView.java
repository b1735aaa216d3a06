/*
 * The digits come from the caller, and this view neither makes them up nor checks an answer. Every
 * onDraw picks new random noise, colours and offsets, so any redraw changes how the code looks
 * while the digits stay the same. The default size is 90 by 36 dp.
 */
package com.quanefen.app.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * The picture check code of the password recovery screen: draws the digits given to setCheckNum
 * over a few noise lines and dots. invaliChenkNum redraws it (new noise, same digits).
 */
public class CheckView extends View {
    /**
     * The digits to draw, one slot each; null or empty draws only the noise.
     */
    private int[] checkNum;
    private final Paint textPaint;
    private final Paint noisePaint;
    private final Random random = new Random();

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);
        noisePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        noisePaint.setStrokeWidth(2);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    public void setCheckNum(int[] checkNum) {
        this.checkNum = checkNum;
    }

    /** Redraws the code. */
    public void invaliChenkNum() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 90 by 36 dp; resolveSize keeps this within what the parent allows.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (90 * density), widthMeasureSpec),
                resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // random.nextInt(0) throws IllegalArgumentException, so nothing is drawn before the view
        // has a size.
        if (width == 0 || height == 0) {
            return;
        }
        for (int i = 0; i < 4; i++) {
            noisePaint.setColor(randomColor());
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), noisePaint);
        }
        for (int i = 0; i < 40; i++) {
            noisePaint.setColor(randomColor());
            canvas.drawPoint(random.nextInt(width), random.nextInt(height), noisePaint);
        }
        if (checkNum == null || checkNum.length == 0) {
            return;
        }
        // Each digit gets an equal slot across the width and a small random vertical shift.
        float slot = width / (float) checkNum.length;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The same baseline for every digit, putting the glyph's middle on the view's middle
        // before the random shift.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < checkNum.length; i++) {
            textPaint.setColor(randomColor());
            String digit = String.valueOf(checkNum[i]);
            // Centres the digit in its slot: a width of 270 and 4 digits give slots of 67.5; a
            // digit 12 wide at i = 1 starts at 67.5 + 27.75 = 95.25.
            float x = slot * i + (slot - textPaint.measureText(digit)) / 2;
            // The shift stays within a tenth of the height either way; a height of 108 gives up to
            // ±10.8 px.
            float shift = (random.nextFloat() - 0.5f) * height / 5;
            canvas.drawText(digit, x, baseline + shift, textPaint);
        }
    }

    private int randomColor() {
        // Capping each channel below 160 keeps the colours dark enough to show on the light grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
