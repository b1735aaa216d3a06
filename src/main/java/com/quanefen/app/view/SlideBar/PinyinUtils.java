/*
 * Turns a pinyin string into the index letter used to group list rows. An ASCII first letter is
 * returned in upper case, "0" becomes an up arrow, and anything else becomes "#".
 */
package com.quanefen.app.view.SlideBar;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 拼音工具类
 */
public class PinyinUtils {
    /**
     * 根据拼音截取第一个字母
     */
    public static String getFirstLetter(String pinyin) {
        // Both null and empty input fall into the "#" group.
        if (TextUtils.isEmpty(pinyin)) {
            return "#"; // 返回#
        }

        // 截取第一个
        String firstLetter = pinyin.substring(0, 1);

        // 正则
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        // For example, "zhang" gives "z", which becomes "Z". A Chinese character or a digit other
        // than 0 fails the pattern.
        if (pattern.matcher(firstLetter).matches()) {
            return firstLetter.toUpperCase();
        } else {
            // "0" is the sort key that SortAdapter gives its header row, so the header maps to the
            // arrow entry.
            if("0".equals(firstLetter))
                return "↑";
            else
                return "#";
        }
    }
}
