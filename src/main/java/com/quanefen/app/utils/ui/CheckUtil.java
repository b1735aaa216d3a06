/*
 * Generates four random digits and checks typed text against them by joining the digits into a
 * string; the caller keeps the returned array and passes it back to checkNum.
 */
package com.quanefen.app.utils.ui;

import java.util.Random;

/**
 * 图形验证码：生成数字并校验输入
 */
public class CheckUtil {
    private static final int COUNT = 4;

    /**
     * 新的验证码数字（4位，每位0-9）
     */
    public static int[] getCheckNum() {
        Random random = new Random();
        int[] nums = new int[COUNT];
        for (int i = 0; i < COUNT; i++) {
            nums[i] = random.nextInt(10);
        }
        return nums;
    }

    /**
     * 输入的文字与验证码的数字一致时为true
     */
    public static boolean checkNum(String input, int[] nums) {
        if (input == null || nums == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (int num : nums) {
            sb.append(num);
        }
        // Only surrounding whitespace is ignored: " 1234 " matches {1,2,3,4}, but "12 34" does
        // not.
        return sb.toString().equals(input.trim());
    }
}
