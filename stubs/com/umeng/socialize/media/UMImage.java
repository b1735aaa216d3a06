/* Stand-in for Umeng share's media.UMImage: an image resource to share (nothing is sent). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
