package com.lc.baishanbenmu.utils.utilcodex;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 简单手机号: 1 开头的 11 位数字 (同 com.blankj.utilcode.util.RegexUtils.isMobileSimple)
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && input.toString().matches("^[1]\\d{10}$");
    }
}
