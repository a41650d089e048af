/*
 * Sets a view's height in pixels through its existing layout params.
 */
package com.lc.baishanbenmu.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图尺寸转换
 */
public class ConverUtils {

    /**
     * 把状态栏占位 view 的高度设为 height (px)
     */
    public static void setStatusBarHeight(View view, int height) {
        // This is null until the view has layout params, such as from inflation.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
