/*
 * Thin wrappers over android.util.Log that write every message under one fixed tag, so all the
 * app's output can be filtered together; String.valueOf prints a null message as the text null
 * instead of passing null on.
 */
package com.quanefen.app.utils.log;

import android.util.Log;

/**
 * 日志工具，统一的标签
 */
public class LogUtils {
    private static final String TAG = "quanefen";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }
}
