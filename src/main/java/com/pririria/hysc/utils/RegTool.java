package com.pririria.hysc.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegTool {
    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3~9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The top-level domain needs at least two letters. The local part allows letters, digits, _,
     * ., + and -.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobile(String mobile) {
        // The whole string must match, so spaces or a +86 prefix fail. Null input throws
        // NullPointerException.
        return MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
