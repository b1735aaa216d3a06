/*
 * Validates form input by matching the whole string against fixed patterns; every public check
 * goes through matches, which rejects null before the regex runs.
 */
package com.quanefen.app.utils.ui;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtil {
    // 11 digits starting with 1 and a second digit from 3 to 9.
    private static final String CELLPHONE = "^1[3-9]\\d{9}$";
    // 6 to 16 letters or digits.
    private static final String PASSWORD = "^[A-Za-z0-9]{6,16}$";
    // 4 to 6 digits, the form of the SMS codes.
    private static final String AUTH_CODE = "^\\d{4,6}$";
    // 1 to 16 Chinese characters, letters, digits or underscores.
    private static final String USER_NAME = "^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}$";

    /**
     * 手机号
     */
    public static boolean isCellphone(String str) {
        return matches(CELLPHONE, str);
    }

    /**
     * 密码
     */
    public static boolean isValidPwd(String str) {
        return matches(PASSWORD, str);
    }

    /**
     * 短信验证码
     */
    public static boolean isAuthCode(String str) {
        return matches(AUTH_CODE, str);
    }

    /**
     * 昵称
     */
    public static boolean isValidUserName(String str) {
        return matches(USER_NAME, str);
    }

    private static boolean matches(String regex, String str) {
        // Pattern.matches compiles the regex on each call and requires the entire string to match,
        // so any surrounding space makes a check fail, and an empty string fails all four.
        return str != null && Pattern.matches(regex, str);
    }
}
