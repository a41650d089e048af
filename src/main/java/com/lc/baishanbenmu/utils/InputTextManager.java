/*
 * Enables a main button only while every registered text field is non-empty. Each field gets this
 * manager as its TextWatcher, and each text change re-checks all fields and sets the button's
 * enabled state and alpha. Builder collects the fields and the main view, and build attaches
 * straight away. A static weak map keeps one active manager per main view, so building again for
 * the same button first detaches the earlier manager.
 */
package com.lc.baishanbenmu.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 输入框联动: 所有输入框都有内容时主按钮 (登录/注册) 才可点击
 */
public class InputTextManager implements TextWatcher {

    /** 每个主按钮当前生效的管理器, 重新 build 时先解绑旧的 */
    private static final Map<View, WeakReference<InputTextManager>> MANAGERS = new WeakHashMap<>();

    private final View mMainView;
    private final List<TextView> mViews;

    private InputTextManager(View mainView, List<TextView> views) {
        mMainView = mainView;
        mViews = views;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    private void attach() {
        // put returns the manager previously bound to this main view, if it is still reachable.
        WeakReference<InputTextManager> old = MANAGERS.put(mMainView, new WeakReference<>(this));
        if (old != null && old.get() != null) {
            old.get().detach();
        }
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        // Applies the state at once, before the user types anything.
        notifyChanged();
    }

    private void detach() {
        for (TextView view : mViews) {
            view.removeTextChangedListener(this);
        }
    }

    private void notifyChanged() {
        boolean enabled = true;
        for (TextView view : mViews) {
            // Only zero length counts as empty, so a field holding spaces enables the button.
            // Example: "abc" and "" give a disabled button at alpha 0.5.
            if (view.getText().toString().length() == 0) {
                enabled = false;
                break;
            }
        }
        mMainView.setEnabled(enabled);
        mMainView.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    public static final class Builder {
        private View mMainView;
        private final List<TextView> mViews = new ArrayList<>();

        private Builder() {
        }

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        /**
         * setMain must be called first; without a main view, notifyChanged in attach calls
         * setEnabled on null.
         */
        public InputTextManager build() {
            InputTextManager manager = new InputTextManager(mMainView, mViews);
            manager.attach();
            return manager;
        }
    }
}
