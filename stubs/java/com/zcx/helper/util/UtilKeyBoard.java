// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class UtilKeyBoard {

    private UtilKeyBoard() {
    }

    // 收起 editText 所在窗口的软键盘
    public static void closeKeybord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
