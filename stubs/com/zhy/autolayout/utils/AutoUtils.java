/*
 * Small replacement for AutoLayout's utils.AutoUtils: autoSize leaves the view as it is, because
 * the layouts here are written in dp and need no scaling from a design width.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
