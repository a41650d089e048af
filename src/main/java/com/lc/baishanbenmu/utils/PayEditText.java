/*
 * Draws a six-cell password box and keeps the typed characters in a StringBuilder. add, remove and
 * removeAll change that buffer and request a redraw, and onDraw paints one dot for each stored
 * character. The listener fires from add when the buffer reaches exactly six characters.
 */
package com.lc.baishanbenmu.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 6 位支付密码框: 每格显示一个圆点, 输满 6 位回调
 */
public class PayEditText extends View {

    private static final int LENGTH = 6;

    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * 追加一位; 已满或值为空时忽略
     */
    public void add(String value) {
        // Once the box is full, further adds are ignored until remove or removeAll frees a cell,
        // so the listener fires once per fill.
        if (value == null || value.length() == 0 || mPassword.length() >= LENGTH) {
            return;
        }
        mPassword.append(value);
        invalidate();
        if (mPassword.length() == LENGTH && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    /**
     * 删除最后一位
     */
    public void remove() {
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            invalidate();
        }
    }

    public void removeAll() {
        mPassword.setLength(0);
        invalidate();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke width so the border line lies fully inside the view.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        // Example: 600 px of inner width gives cells of 100 px.
        float cell = (right - left) / LENGTH;
        float radius = getResources().getDisplayMetrics().density * 4;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        // Draws the five inner dividers; the outer edges come from the rounded rectangle.
        for (int i = 1; i < LENGTH; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, bottom, mBorderPaint);
        }
        float cy = (top + bottom) / 2;
        // The dot radius is an eighth of the smaller cell side, so cells of 100 by 80 px give a 10
        // px dot, centred in each filled cell.
        float dot = Math.min(cell, bottom - top) / 8;
        for (int i = 0; i < mPassword.length(); i++) {
            canvas.drawCircle(left + cell * i + cell / 2, cy, dot, mDotPaint);
        }
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
