// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框。
 */
public class AppUsername extends AppCompatEditText {

    public AppUsername(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 去掉首尾空格的手机号；为空或不是 11 位 1 开头的手机号时提示并抛出异常。
     */
    public String getTextString() throws Exception {
        String text = getText() == null ? "" : getText().toString().trim();
        String message = null;
        if (text.isEmpty()) {
            message = TextUtils.isEmpty(getHint()) ? "请输入手机号码" : getHint().toString();
        } else if (!text.matches("1\\d{10}")) {
            message = "请输入正确的手机号码";
        }
        if (message != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            throw new Exception(message);
        }
        return text;
    }
}
