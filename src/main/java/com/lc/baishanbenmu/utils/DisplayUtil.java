/*
 * Converts dp to pixels using the system display density, and reads the real display height.
 */
package com.lc.baishanbenmu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕完整高度 (含状态栏和导航栏), px
     */
    public static int getFullScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
