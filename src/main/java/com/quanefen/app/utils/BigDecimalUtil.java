/*
 * Formats money text to two decimals with half-up rounding.
 */
package com.quanefen.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class BigDecimalUtil {

    /**
     * 金额文字保留两位小数（四舍五入），如"1999"为"1999.00"；结果是new BigDecimal能读的普通数字文字。
     * 不是数字的文字原样返回。
     */
    public static String formatPrice(String value) {
        if (value == null) {
            return null;
        }
        try {
            // For example, " 12.345 " trims to 12.345 and becomes "12.35", and "1E3" parses as
            // 1000 and becomes "1000.00".
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
