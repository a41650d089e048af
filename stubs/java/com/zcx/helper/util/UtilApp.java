// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.util;

import android.content.pm.PackageManager;

import com.zcx.helper.app.AppApplication;

public final class UtilApp {

    private UtilApp() {
    }

    // 本应用的 versionName
    public static String versionName() {
        AppApplication app = AppApplication.INSTANCE;
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
