// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide 加载图片。context 为 null 时用 ImageView 自己的 context；界面已销毁时不加载。
 * url 可以是网络地址或本地文件路径。
 */
public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    // 占位图也用作加载失败时的图
    public void load(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, placeholder);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder, int error) {
        Context c = usable(context, imageView);
        if (c == null) {
            return;
        }
        Glide.with(c).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    // 加载 gif 资源
    public void loadImgGifId(Context context, int gifResId, ImageView imageView) {
        Context c = usable(context, imageView);
        if (c == null) {
            return;
        }
        Glide.with(c).asGif().load(gifResId).into(imageView);
    }

    private static Context usable(Context context, ImageView imageView) {
        Context c = context != null ? context : imageView.getContext();
        if (c instanceof Activity && ((Activity) c).isDestroyed()) {
            return null;
        }
        return c;
    }
}
