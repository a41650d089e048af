// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.util;

import com.zcx.helper.app.AppApplication;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录（内部 cacheDir 和外部 externalCacheDir）的大小与清理。
 */
public final class UtilData {

    private UtilData() {
    }

    // 缓存大小，如 "1.20MB"
    public static String getTotalCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        return format(size);
    }

    // 删除缓存目录里的内容
    public static void clearAllCache() {
        for (File dir : cacheDirs()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static File[] cacheDirs() {
        File external = AppApplication.INSTANCE.getExternalCacheDir();
        File internal = AppApplication.INSTANCE.getCacheDir();
        return external == null ? new File[]{internal} : new File[]{internal, external};
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
