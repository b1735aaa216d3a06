/*
 * Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view): Fresco needs native libraries
 * that do not load on these hosts, so this is a plain ImageView whose setImageURI(String) loads
 * the URL with Glide.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setImageURI(Uri) stays ImageView's own, unlike Fresco, which loads it too.
     */
    public void setImageURI(String uriString) {
        Glide.with(getContext()).load(uriString).into(this);
    }
}
