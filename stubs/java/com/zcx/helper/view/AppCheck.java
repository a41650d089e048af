// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点击切换选中状态的图片（选中时 selected 为 true），切换后通知监听者。
 */
public class AppCheck extends AppCompatImageView {

    public interface OnCheckChangeListener {
        void onCheckChange(View v, boolean check);
    }

    private OnCheckChangeListener onCheckChangeListener;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(!isSelected());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(v, isSelected());
                }
            }
        });
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        onCheckChangeListener = listener;
    }
}
