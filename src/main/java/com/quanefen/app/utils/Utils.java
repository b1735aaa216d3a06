/*
 * Static helpers used across screens. They convert dp to pixels, load an image with Glide and then
 * set the ImageView's height from the image's aspect ratio, and read and write simple values.
 * putValue, putIntValue, getIntValue and RemoveValue all go through getSp, so they share the one
 * private SharedPreferences file named by SP_NAME. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package com.quanefen.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 常用工具：尺寸换算、按宽度加载图片、保存简单的键值（登录用户的id等）
 */
public class Utils {
    // The key-value store used by putValue/getIntValue... (LoginActivity keeps its own "user" file).
    private static final String SP_NAME = "config";

    /**
     * dp转px
     */
    public static int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, which truncates to 21;
        // adding 0.5 rounds positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 加载图片，宽度占满控件，高度按图片比例算出
     */
    public static void loadIntoUseFitWidth(Context context, final String imageUrl, final ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        // Before the view is measured its width is 0; the height is then left as it is.
                        if (viewWidth > 0 && resource.getIntrinsicWidth() > 0) {
                            if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // For example, a 1080x540 image in a content width of 360 px gives
                            // scale 1/3 and height 180, and the vertical padding is then added.
                            float scale = (float) viewWidth / (float) resource.getIntrinsicWidth();
                            int viewHeight = Math.round(resource.getIntrinsicHeight() * scale);
                            params.height = viewHeight + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            // Setting the params again asks for a new layout; changing
                            // params.height alone would not trigger one.
                            imageView.setLayoutParams(params);
                        }
                        // Returning false lets Glide go on and put the drawable into the view
                        // itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void putValue(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void putIntValue(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * 没有保存过时返回0（如未登录时的"UserId"）
     */
    public static int getIntValue(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static void RemoveValue(Context context, String key) {
        // Removing a key that was never stored changes nothing.
        getSp(context).edit().remove(key).apply();
    }

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
