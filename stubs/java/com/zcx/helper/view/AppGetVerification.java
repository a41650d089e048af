// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮。startCountDown() 后不可点，显示 60s 倒计时，结束后恢复原文字并可点。
 */
public class AppGetVerification extends AppCompatTextView {

    private static final int SECONDS = 60;

    private CharSequence originalText;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                setText(left + "s");
                left--;
                postDelayed(this, 1000);
            } else {
                setText(originalText);
                originalText = null;
                setEnabled(true);
            }
        }
    };

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        if (originalText == null) {
            originalText = getText();
        }
        removeCallbacks(tick);
        left = SECONDS;
        setEnabled(false);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
