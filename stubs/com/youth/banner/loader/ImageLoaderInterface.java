/*
 * Small replacement for Banner 1.4.x loader.ImageLoaderInterface: makes the page view and shows
 * one image (path is whatever the caller put in setImages) in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
