/*
 * Reads the secure LOCATION_MODE setting, treats a missing value as off, and reports whether
 * location is turned on.
 */
package com.lc.baishanbenmu.utils;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * 定位开关
 */
public class LocationUtils {

    /**
     * 系统定位服务是否打开
     */
    public static boolean isLocationEnabled(ContentResolver resolver) {
        int mode = Settings.Secure.getInt(resolver, Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        return mode != Settings.Secure.LOCATION_MODE_OFF;
    }
}
