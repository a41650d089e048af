/*
 * Formats money strings: rounds to two decimals, adds a yuan sign, drops trailing decimal zeros,
 * and converts yuan to fen.
 */
package com.lc.baishanbenmu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示
 */
public class MoneyUtils {

    /**
     * "¥12.00"
     */
    public static String getYMoney(String money) {
        return "¥" + getYMoney2(money);
    }

    /**
     * 保留两位小数 "12.00"; 空的显示 "0.00", 不是数字的原样返回
     */
    public static String getYMoney2(String money) {
        if (TextUtil.isNull(money)) {
            return "0.00";
        }
        try {
            // Rounds half up, so "12.345" becomes "12.35"; toPlainString keeps the output free of
            // exponents.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 去掉小数末尾的 0: "100.00" -> "100", "12.50" -> "12.5"
     */
    public static String clearD(String money) {
        if (money == null) {
            return "";
        }
        String s = money.trim();
        if (s.indexOf('.') < 0) {
            return s;
        }
        // This runs only when the string has a dot, so "100" keeps its zeros while "12.50" loses
        // one.
        s = s.replaceAll("0+$", "");
        if (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 元转分 (微信支付金额单位为分)
     */
    public static long getWXPrice(String money) {
        // Throws on null or non-numeric input. "12.345" gives 1234.5, which rounds half up to
        // 1235.
        return new BigDecimal(money.trim()).multiply(new BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP).longValue();
    }
}
