package com.lc.baishanbenmu.utils;

/**
 * 文字判空
 */
public class TextUtil {

    /**
     * null、空白、或拼出来的 "null" 都算空
     */
    public static boolean isNull(String s) {
        // The comparison is case-sensitive, so "NULL" still counts as text.
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    /**
     * 不是有效数量 (正整数) 时返回 true
     */
    public static boolean isNull2(String s) {
        // Signs, decimals and inner spaces fail: "-1" and "1.5" are invalid, "007" passes.
        if (isNull(s) || !s.trim().matches("\\d+")) {
            return true;
        }
        // 全是 0 也不是有效数量
        return s.trim().matches("0+");
    }

    /**
     * null 显示为空字符串
     */
    public static String setTextStr(String s) {
        return s == null ? "" : s;
    }
}
