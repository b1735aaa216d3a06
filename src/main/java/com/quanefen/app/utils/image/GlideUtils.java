/*
 * Two static helpers that start a Glide load of a URL into an ImageView; they differ only in
 * whether the shared default picture also shows while loading.
 */
package com.quanefen.app.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;

/**
 * Glide加载图片
 */
public class GlideUtils {

    /**
     * 加载中与加载失败都显示默认图
     */
    public static void loadImageViewLoding(Context context, String url, ImageView imageView) {
        // One resource serves as both placeholder and error image, so a failed load looks the same
        // as one still in progress.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.jingqingqidai)
                .error(R.mipmap.jingqingqidai)
                .into(imageView);
    }

    /**
     * 加载失败时显示默认图
     */
    public static void loadImageViewError(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(R.mipmap.jingqingqidai)
                .into(imageView);
    }
}
