/*
 * Builds a grid of key TextViews from an array of labels, three per row, inside a vertical
 * LinearLayout. Each key passes its index and label to whichever listener is set at click time, so
 * the listener can be set before or after the keys.
 */
package com.lc.baishanbenmu.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘, 每行 3 个键; 点击回调键的位置和键上的文字
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;

    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 键之间留 1px 缝, 露出底色当分隔线
        setBackgroundColor(Color.parseColor("#E5E5E5"));
    }

    /**
     * Replaces any earlier keys; 12 labels give four rows of three.
     */
    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indexes 0, 3, 6 and so on, so row is never null when a key is
            // added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight);
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            final int position = i;
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setText(value);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.parseColor("#333333"));
            key.setBackgroundColor(Color.WHITE);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onKeyClick(position, value);
                    }
                }
            });
            // Zero width with weight 1 splits each row evenly among its keys; 10 labels leave a
            // last row with one full-width key.
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only keys after the first in a row get a left margin, so no seam sits at the row's
            // left edge.
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = 1;
            }
            row.addView(key, keyParams);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
