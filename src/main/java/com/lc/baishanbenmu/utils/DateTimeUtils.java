/*
 * Formats a Date as yyyy-MM-dd and writes a seconds countdown into a TextView.
 */
package com.lc.baishanbenmu.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class DateTimeUtils {

    public static String getYYMMDD(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 把剩余秒数以 时:分:秒 显示到 tv (订单自动取消倒计时, 每秒调用一次)
     */
    public static void setSecond(long seconds, TextView tv) {
        // Negative input shows 00:00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 seconds gives 1 h, 2 min and 5 s, shown as 01:02:05; hours above 99 print
        // with more digits.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        tv.setText(String.format(Locale.CHINA, "剩余支付时间 %02d:%02d:%02d", h, m, s));
    }
}
