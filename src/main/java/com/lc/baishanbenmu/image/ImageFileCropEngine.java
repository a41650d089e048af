/*
 * onStartCrop does the whole crop inline on the calling thread. It decodes with downsampling,
 * rotates by the recorded degree, optionally center-crops, and writes a JPEG at quality 90. It
 * then answers through fragment.onActivityResult with either the output URI and size or an error
 * code. decode opens the stream twice, once for the bounds and once for the pixels.
 */
package com.lc.baishanbenmu.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.utils.BitmapUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 头像裁剪: 不打开裁剪界面, 直接按 aspectRatioX:aspectRatioY 从图片中间裁出一块(已按拍摄方向转正),
 * 写到选择器给的输出文件, 再把结果交回选择器, 选择器把它填进 LocalMedia 的 cutPath。
 */
public class ImageFileCropEngine implements CropFileEngine {

    // 解码时长边不超过这个像素数
    private static final int MAX_SIDE = 2048;

    /**
     * When false, the image is only downsampled and rotated.
     */
    private final boolean withAspectRatio;
    private final int aspectRatioX;
    private final int aspectRatioY;

    /**
     * @param withAspectRatio true 按比例裁剪, false 保留整张图
     * @param aspectRatioX    宽的比例
     * @param aspectRatioY    高的比例
     */
    public ImageFileCropEngine(boolean withAspectRatio, int aspectRatioX, int aspectRatioY) {
        this.withAspectRatio = withAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        Intent data = new Intent();
        try {
            Bitmap bitmap = decode(context, srcUri);
            // File URIs pass their plain path to the degree reader; any other scheme passes the
            // full URI string.
            String srcPath = "file".equals(srcUri.getScheme()) ? srcUri.getPath() : srcUri.toString();
            int degree = BitmapUtils.readPictureDegree(context, srcPath);
            if (degree != 0) {
                bitmap = BitmapUtils.rotatingImage(bitmap, degree);
            }
            // A zero or negative ratio part skips cropping and keeps the whole rotated image, as
            // does withAspectRatio being false.
            if (withAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                bitmap = centerCrop(bitmap);
            }
            OutputStream out = context.getContentResolver().openOutputStream(destinationUri);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closed in finally, so the output stream is released even when compress throws.
                out.close();
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, bitmap.getWidth());
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, bitmap.getHeight());
            // The ratio comes from the final bitmap, so a 1000 by 1000 result gives 1.0.
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) bitmap.getWidth() / bitmap.getHeight());
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (Exception e) {
            e.printStackTrace();
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }

    private static Bitmap decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sampleSize = 1;
        // Doubles the sample size until the long side fits: for a 5000 by 3000 image, 5000 and
        // then 2500 are too big, so sampleSize stops at 4 with 1250.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options turn inJustDecodeBounds off for the real decode, and the stream is
        // reopened because the first one was read and closed.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IllegalArgumentException("cannot decode image " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /**
     * 从中间裁出 aspectRatioX:aspectRatioY 的最大一块
     */
    private Bitmap centerCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        // Tries the full width first: 1200 by 1600 at 1:1 gives a 1200 by 1200 block, which fits.
        int cropHeight = width * aspectRatioY / aspectRatioX;
        if (cropHeight > height) {
            cropHeight = height;
            // The block is too tall, so height limits it instead: 1600 by 1200 at 1:1 gives 1200
            // by 1200.
            cropWidth = height * aspectRatioX / aspectRatioY;
        }
        // The offsets center the block: for 1600 by 1200 cut to 1200 by 1200, x is 200 and y is 0.
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
