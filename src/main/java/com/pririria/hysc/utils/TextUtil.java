package com.pririria.hysc.utils;

/**
 * 文本处理
 */
public class TextUtil {

    /**
     * 只保留中文、字母和数字，例 "小明_01!" 变为 "小明01"
     */
    public static String filterSpecialChar(String text) {
        // Covers only the basic CJK range, so spaces and full-width punctuation are removed too.
        // Null throws.
        return text.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
    }

    /**
     * 角标数字：不大于 0 为空串，超过 99 为 "99+"
     */
    public static String formatTextCount(long count) {
        if (count <= 0) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
