// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装。第一次读写时才通过 AppApplication.INSTANCE 打开，写入用 apply()。
 */
public class AppPreferences {

    private final String name;
    private SharedPreferences preferences;

    public AppPreferences(String name) {
        this.name = name;
    }

    private SharedPreferences preferences() {
        if (preferences == null) {
            preferences = AppApplication.INSTANCE.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }
}
