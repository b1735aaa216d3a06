/*
 * Turns a millisecond timestamp given as text into a date string, using the device's default
 * locale and time zone.
 */
package com.quanefen.app.utils.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * 毫秒时间戳（文字）按pattern格式化；不是数字时（如"null"）返回""
     */
    public static String getDateTimeByMillisecond(String millisecond, String pattern) {
        if (millisecond == null) {
            return "";
        }
        long time;
        try {
            // Surrounding spaces are trimmed before parsing; an invalid pattern is not caught here
            // and throws.
            time = Long.parseLong(millisecond.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
