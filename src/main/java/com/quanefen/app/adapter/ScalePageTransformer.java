/*
 * Scales and fades ViewPager pages by their distance from the centre: the current page is full
 * size and opaque, and neighbours shrink to 80%.
 */
package com.quanefen.app.adapter;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager切换缩放动画
 */

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;//设置最小缩放比例


    //设置动画手段
    @Override
    public void transformPage(View page, float position) {

        if (position < -1) position = -1;
        else if (position > 1) position = 1;

        // tempScal is 1 - |position|; position 0.5 gives 0.5, so scale and alpha are 0.8 + 0.5 *
        // 0.2 = 0.9.
        float tempScal = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScal * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
        page.setAlpha(scaleValue);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
