/*
 * Shows short toasts using the application context or a given view's context. Both public
 * overloads go through one private method, which drops null or empty text.
 */
package com.lc.baishanbenmu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lc.baishanbenmu.MyApplication;

/**
 * 吐司提示
 */
public class MToast {

    public static void show(String msg) {
        show(MyApplication.sInstance, msg);
    }

    /**
     * 在 view 所在界面提示 (对话框里用 dialog 的 view)
     */
    public static void show(View view, String msg) {
        show(view.getContext(), msg);
    }

    private static void show(Context context, String msg) {
        // 服务端没有给提示文字时不弹空吐司
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
