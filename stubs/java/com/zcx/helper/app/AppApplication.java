// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.app;

import android.app.Application;

import com.zcx.helper.activity.ActivityStack;

/**
 * Application 基类：INSTANCE 在构造时设置，供不带 Context 的工具类使用。
 */
public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    public AppApplication() {
        INSTANCE = this;
    }

    // 关闭除这些类以外的所有界面
    public void retainActivity(Class<?>... keep) {
        ActivityStack.finishActivitysExcept(keep);
    }
}
