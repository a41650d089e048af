/*
 * Copies plain text to the system clipboard with no label, then shows a copied toast.
 */
package com.lc.baishanbenmu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipBoardUtil {

    /**
     * 复制文字并提示
     */
    public static void setText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        // Shown straight after the copy call, without reading the clipboard back.
        MToast.show("复制成功");
    }
}
