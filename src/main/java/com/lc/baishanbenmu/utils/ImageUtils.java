/*
 * Turns image paths from the API into loadable URLs by adding ApiConn.IMAGE_URL in front.
 */
package com.lc.baishanbenmu.utils;

import com.lc.baishanbenmu.api.ApiConn;

/**
 * 图片地址
 */
public class ImageUtils {

    /**
     * 接口返回的相对路径前面加上图片域名; 已经是完整地址的原样返回, 空的返回 ""
     */
    public static String getImageUrl(String path) {
        if (TextUtil.isNull(path)) {
            return "";
        }
        if (path.contains("://")) {
            return path;
        }
        // Only one leading slash is dropped: "/upload/a.jpg" becomes IMAGE_URL + "upload/a.jpg".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return ApiConn.IMAGE_URL + path;
    }
}
