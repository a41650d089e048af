// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.util;

import java.util.Locale;

public final class UtilFormat {

    private static final UtilFormat INSTANCE = new UtilFormat();

    private UtilFormat() {
    }

    public static UtilFormat getInstance() {
        return INSTANCE;
    }

    // 保留两位小数，如 25.0f -> "25.00"
    public String formatPrice(float price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
