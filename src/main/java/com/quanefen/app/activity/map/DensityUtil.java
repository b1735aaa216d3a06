/*
 * Reads the width in pixels of the display that the activity's window is on.
 */
package com.quanefen.app.activity.map;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures for the map screens' dialogs.
 */
public class DensityUtil {

    /** The width of the activity's display in px. */
    public static int getScreenWidthPx(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the passed object in place rather than returning a new one.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
