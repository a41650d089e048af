/*
 * Loads images for the picture selector through Glide. Each method first checks that the context
 * can still take a request and returns silently if it cannot; it then starts a Glide load, or
 * pauses or resumes Glide's requests for that context. One lazily made instance is shared by all
 * callers.
 */
package com.lc.baishanbenmu.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 图片选择器用 Glide 加载图片
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Returns the shared instance, making it on the first call.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Skips the load when the selector's helper rejects the context.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes at most maxWidth by maxHeight rather than at full size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers load as a bitmap at a fixed 180 by 180 and are center-cropped to fill the
        // view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    /**
     * 相册列表里的缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200 by 200 and center-cropped.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses every pending Glide request tied to this context until resumeRequests is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }
}
