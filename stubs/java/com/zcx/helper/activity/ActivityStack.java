// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.activity;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 打开着的 AppActivity，按创建顺序，最后一个在最上面。只在主线程使用。
 */
public final class ActivityStack {

    private static final List<AppCompatActivity> STACK = new ArrayList<>();

    private ActivityStack() {
    }

    static void add(AppCompatActivity activity) {
        STACK.add(activity);
    }

    static void remove(Activity activity) {
        STACK.remove(activity);
    }

    // 最上面的界面，没有则为 null
    public static AppCompatActivity getTopActivity() {
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    // 移出栈并关闭（已经在关闭或已销毁的不再 finish）
    public static void finishActivity(Activity activity) {
        STACK.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    // 关闭栈里属于这些类的界面
    public static void finishActivitys(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (AppCompatActivity activity : new ArrayList<>(STACK)) {
            if (list.contains(activity.getClass())) {
                finishActivity(activity);
            }
        }
    }

    // 关闭栈里不属于这些类的界面（AppApplication.retainActivity 用）
    public static void finishActivitysExcept(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (AppCompatActivity activity : new ArrayList<>(STACK)) {
            if (!list.contains(activity.getClass())) {
                finishActivity(activity);
            }
        }
    }
}
