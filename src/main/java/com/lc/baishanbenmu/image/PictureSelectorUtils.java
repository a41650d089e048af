/*
 * Launches the PictureSelector library's gallery, camera and preview screens with fixed settings,
 * logs the fields of picked media, and reads a video's duration. Each gallery or camera launcher
 * first checks the camera and external-storage read and write permissions. If all three are held,
 * it starts the screen at once. Otherwise it requests them and starts the same configured screen
 * from the onGranted callback, and a denial ends the call with nothing opened. Every launcher
 * returns its result under the single request code PictureConfig.CHOOSE_REQUEST, so the receiver
 * cannot tell from that code which launcher ran.
 */
package com.lc.baishanbenmu.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.PermissionUtils;
import com.lc.baishanbenmu.R;
import com.lc.baishanbenmu.utils.Utils;
import com.lc.baishanbenmu.utils.UtilsLog;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields and only static methods, so nothing is shared between calls except what the
 * library itself keeps; each call builds its own PictureSelector chain from the given context.
 */
public class PictureSelectorUtils {


    /**
     * Previews the adapter's current items starting at position, which must be a valid index into
     * adapter.getData(). The true argument to startActivityPreview asks the library to show a
     * delete control, and preview events go to a MyExternalPreviewEventListener built around the
     * same adapter.
     */
    public static void openPreview(Context context, GridImageAdapter adapter, int position){
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener(adapter))
                .startActivityPreview(position, true, adapter.getData());
    }


    //图片
    public static void goToChooseImage12(Context context, GridImageAdapter gridImageAdapter, int maxSelectNum) {
        //通知打开相册
        Utils.showNotification((Activity) context,context.getString(R.string.str_pic), Manifest.permission.CAMERA);

        // The context must be an Activity, because the cast in the showNotification call above
        // throws ClassCastException otherwise, and that call runs before this check whether or not
        // permissions are already held. isGranted is true only when all three permissions are
        // granted.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Opens an image-only gallery in multi-select mode, capped at maxSelectNum, with a
            // camera tile and without the original-image option. Unlike goToChooseImage, it passes
            // no selected data, so it opens with nothing pre-checked even if the grid already
            // holds images.
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .isPageSyncAlbumCount(true)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isDisplayTimeAxis(true)
                    .isPageStrategy(true)
                    .isOriginalControl(false) //原图
                    .isDisplayCamera(true) //是否显示相机
                    .isFastSlidingSelect(true) //滑动选择
                    .isPreviewFullScreenMode(true) //全屏预览
                    .isPreviewZoomEffect(true) //缩放效果
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(maxSelectNum)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // If any one of the three permissions is missing, all three are requested together.
            // The gallery is launched only from onGranted, after the system dialog returns.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Repeats the granted-branch chain setting for setting; a change to
                            // one copy must also go into the other, or the two paths will open
                            // differently configured screens.
                            PictureSelector.create(context)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setSelectorUIStyle(new PictureSelectorStyle())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .isPageSyncAlbumCount(true)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isDisplayTimeAxis(true)
                                    .isPageStrategy(true)
                                    .isOriginalControl(false) //原图
                                    .isDisplayCamera(true) //是否显示相机
                                    .isFastSlidingSelect(true) //滑动选择
                                    .isPreviewFullScreenMode(true) //全屏预览
                                    .isPreviewZoomEffect(true) //缩放效果
                                    .isMaxSelectEnabledMask(true)
                                    .setMaxSelectNum(maxSelectNum)
                                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        // A denial, including a permanent one, is ignored: no screen opens and the
                        // caller receives neither a result nor a notice.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }

    //图片
    public static void goToChooseImage(Context context, GridImageAdapter gridImageAdapter, int maxSelectNum) {
        //通知打开相册
        Utils.showNotification((Activity) context,context.getString(R.string.str_pic), Manifest.permission.CAMERA);

        // Same flow as goToChooseImage12, including the Activity cast and the notification call
        // before the check, but the gallery is seeded with the grid's current items.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // setSelectedData hands over gridImageAdapter.getData(), so those items open already
            // checked and count toward maxSelectNum. For example, 3 existing items and a cap of 9
            // leave 6 more picks before the max-select mask is applied to the rest.
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .isPageSyncAlbumCount(true)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isDisplayTimeAxis(true)
                    .isPageStrategy(true)
                    .isOriginalControl(false) //原图
                    .isDisplayCamera(true) //是否显示相机
                    .isFastSlidingSelect(true) //滑动选择
                    .isPreviewFullScreenMode(true) //全屏预览
                    .isPreviewZoomEffect(true) //缩放效果
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(maxSelectNum)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setSelectedData(gridImageAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // A missing permission triggers a request for all three; the seeded gallery opens only
            // after they are granted.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Must stay identical to the chain in the granted branch above,
                            // including the setSelectedData call that seeds the selection.
                            PictureSelector.create(context)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setSelectorUIStyle(new PictureSelectorStyle())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .isPageSyncAlbumCount(true)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isDisplayTimeAxis(true)
                                    .isPageStrategy(true)
                                    .isOriginalControl(false) //原图
                                    .isDisplayCamera(true) //是否显示相机
                                    .isFastSlidingSelect(true) //滑动选择
                                    .isPreviewFullScreenMode(true) //全屏预览
                                    .isPreviewZoomEffect(true) //缩放效果
                                    .isMaxSelectEnabledMask(true)
                                    .setMaxSelectNum(maxSelectNum)
                                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                                    .setSelectedData(gridImageAdapter.getData())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        // Nothing happens on denial; the grid keeps its current items and no
                        // result comes back.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }

    //图片
    public static void goToChooseImage2(Context context, List<LocalMedia> localMedia, int maxSelectNum) {


        // Takes the pre-selected list directly rather than reading it from an adapter. Unlike the
        // two methods above, it makes no notification call and no Activity cast before the
        // permission check.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // localMedia becomes the pre-selected set, playing the same role as the adapter data
            // in goToChooseImage, so its items count toward maxSelectNum.
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .isPageSyncAlbumCount(true)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isDisplayTimeAxis(true)
                    .isPageStrategy(true)
                    .isOriginalControl(false) //原图
                    .isDisplayCamera(true) //是否显示相机
                    .isFastSlidingSelect(true) //滑动选择
                    .isPreviewFullScreenMode(true) //全屏预览
                    .isPreviewZoomEffect(true) //缩放效果
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(maxSelectNum)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setSelectedData(localMedia)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // The permission request and the launch from onGranted follow the same pattern as the
            // other launchers.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Uses the localMedia captured from the enclosing call, so it seeds
                            // the gallery with the list as it stands when permission is granted,
                            // not when the method was first called.
                            PictureSelector.create(context)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setSelectorUIStyle(new PictureSelectorStyle())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .isPageSyncAlbumCount(true)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isDisplayTimeAxis(true)
                                    .isPageStrategy(true)
                                    .isOriginalControl(false) //原图
                                    .isDisplayCamera(true) //是否显示相机
                                    .isFastSlidingSelect(true) //滑动选择
                                    .isPreviewFullScreenMode(true) //全屏预览
                                    .isPreviewZoomEffect(true) //缩放效果
                                    .isMaxSelectEnabledMask(true)
                                    .setMaxSelectNum(maxSelectNum)
                                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                                    .setSelectedData(localMedia)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        // A denial leaves the caller's list and screen unchanged, with no
                        // callback.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }

    /**
     * chooseMode is forwarded unchanged to openGallery, so the caller chooses the media type, for
     * example SelectMimeType.ofImage() or SelectMimeType.ofVideo(). No notification call comes
     * before the permission check.
     */
    public static void goToChooseMode(Context context, GridImageAdapter gridImageAdapter, int chooseMode, int maxSelectNum) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Apart from the caller-chosen media type, the settings match goToChooseImage,
            // including seeding the selection from the grid's data.
            PictureSelector.create(context)
                    .openGallery(chooseMode)
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .isPageSyncAlbumCount(true)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isDisplayTimeAxis(true)
                    .isPageStrategy(true)
                    .isOriginalControl(false) //原图
                    .isDisplayCamera(true) //是否显示相机
                    .isFastSlidingSelect(true) //滑动选择
                    .isPreviewFullScreenMode(true) //全屏预览
                    .isPreviewZoomEffect(true) //缩放效果
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(maxSelectNum)
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .setSelectedData(gridImageAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // All three permissions are requested, and the caller's chooseMode is carried into the
            // callback.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The same configuration as the granted branch, with chooseMode
                            // captured from the enclosing call.
                            PictureSelector.create(context)
                                    .openGallery(chooseMode)
                                    .setSelectorUIStyle(new PictureSelectorStyle())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .isPageSyncAlbumCount(true)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isDisplayTimeAxis(true)
                                    .isPageStrategy(true)
                                    .isOriginalControl(false) //原图
                                    .isDisplayCamera(true) //是否显示相机
                                    .isFastSlidingSelect(true) //滑动选择
                                    .isPreviewFullScreenMode(true) //全屏预览
                                    .isPreviewZoomEffect(true) //缩放效果
                                    .isMaxSelectEnabledMask(true)
                                    .setMaxSelectNum(maxSelectNum)
                                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                                    .setSelectedData(gridImageAdapter.getData())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        // Denial is silently ignored here as well.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }

    /**
     * 打印图片log日志
     */
    public static void getImageLog(ArrayList<LocalMedia> result) {
        // A null list throws NullPointerException at this loop, and an empty list logs nothing.
        // Each item writes one UtilsLog.e line per field, so N items produce 17N lines.
        for (LocalMedia media : result) {
            UtilsLog.e("availablePath: " + media.getAvailablePath());
            UtilsLog.e("文件名: " + media.getFileName());
            UtilsLog.e("是否压缩:" + media.isCompressed());
            UtilsLog.e("压缩:" + media.getCompressPath());
            UtilsLog.e("类型(1:img 2:video): " + media.getChooseModel());
            UtilsLog.e("初始路径:" + media.getPath());
            UtilsLog.e("绝对路径:" + media.getRealPath());
            UtilsLog.e("是否裁剪:" + media.isCut());
            UtilsLog.e("裁剪路径:" + media.getCutPath());
            UtilsLog.e("是否开启原图:" + media.isOriginal());
            UtilsLog.e("原图路径:" + media.getOriginalPath());
            UtilsLog.e("沙盒路径:" + media.getSandboxPath());
            UtilsLog.e("水印路径:" + media.getWatermarkPath());
            UtilsLog.e("视频缩略图:" + media.getVideoThumbnailPath());
            // Width and height are joined with an x; for example, 1080 and 1920 print as
            // 1080x1920, and the crop size on the next line uses the same form.
            UtilsLog.e("原始宽高: " + media.getWidth() + "x" + media.getHeight());
            UtilsLog.e("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            // getSize is a byte count, which formatAccurateUnitFileSize turns into a figure with a
            // size unit for reading.
            UtilsLog.e("文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
        }

    }


    /**
     * Picks one image for an avatar from the gallery. The context must be an Activity because of
     * the cast in the notification call below, which runs before the permission check.
     */
    public static void chooseAvatarAlbum(Context context) {

        //通知打开相册
        Utils.showNotification(((Activity) context),context.getString(R.string.str_pic), Manifest.permission.CAMERA);

        // When all three permissions are held, the cropping gallery opens immediately.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // setMaxSelectNum(1) limits MULTIPLE mode to a single pick. The camera tile is hidden,
            // no existing selection is passed, and setCropEngine attaches
            // ImageFileCropEngine(true, 1, 1), the same crop setup that chooseAvatarCamera uses.
            PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .isPageSyncAlbumCount(true)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isDisplayTimeAxis(true)
                    .isPageStrategy(true)
                    .isOriginalControl(false) //原图
                    .isFastSlidingSelect(true) //滑动选择
                    .isPreviewFullScreenMode(true) //全屏预览
                    .isPreviewZoomEffect(true) //缩放效果
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(1)
                    .isDisplayCamera(false)
                    .setCropEngine(new ImageFileCropEngine(true, 1, 1))
                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // A missing permission leads to a request for all three, and the avatar gallery opens
            // only from onGranted.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // This chain must match the granted branch above, including the
                            // single-pick limit and the crop engine.
                            PictureSelector.create(context)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setSelectorUIStyle(new PictureSelectorStyle())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .isPageSyncAlbumCount(true)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isDisplayTimeAxis(true)
                                    .isPageStrategy(true)
                                    .isOriginalControl(false) //原图
                                    .isFastSlidingSelect(true) //滑动选择
                                    .isPreviewFullScreenMode(true) //全屏预览
                                    .isPreviewZoomEffect(true) //缩放效果
                                    .isMaxSelectEnabledMask(true)
                                    .setMaxSelectNum(1)
                                    .isDisplayCamera(false)
                                    .setCropEngine(new ImageFileCropEngine(true, 1, 1))
                                    .setRecyclerAnimationMode(AnimationType.SLIDE_IN_BOTTOM_ANIMATION)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        // On denial no picker appears and no avatar result is produced.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }


    //拍照并裁剪
    public static void chooseAvatarCamera(Context context) {

        //通知打开相册
        Utils.showNotification(((Activity) context),context.getString(R.string.str_pic), Manifest.permission.CAMERA);

        // Photographs an avatar with the camera instead of choosing from the gallery. The capture
        // goes to the same crop engine as in chooseAvatarAlbum, and, unlike startCamera, no
        // sandbox engine is set.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // forResultActivity starts the camera directly with no gallery list in front of it;
            // the cropped result returns under CHOOSE_REQUEST, like the gallery pickers.
            PictureSelector.create(context)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new ImageFileCropEngine(true, 1, 1))
                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);

        } else {
            // The same three permissions are requested, even though only the camera is opened
            // here.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The same camera-and-crop launch as the granted branch.
                            PictureSelector.create(context)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCropEngine(new ImageFileCropEngine(true, 1, 1))
                                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                        }

                        // Denial is ignored and no camera screen opens.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }


    }


    //图片
    public static void startCamera(Context context) {

        // Takes a plain photo with no cropping and no notification call; the sandbox file engine
        // is set, as in the gallery launchers.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The result returns under CHOOSE_REQUEST, so a receiver shared with the gallery
            // pickers gets camera photos through the same path.
            PictureSelector.create(context)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);

        } else {
            // All three permissions are requested before the camera is opened.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Must match the granted branch above, including the sandbox engine.
                            PictureSelector.create(context)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                        }

                        // Denial ends the call without opening the camera.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }


    //视频
    public static void startVideo(Context context) {

        // Records a video with the same permission flow. No sandbox, crop or image engine is
        // configured, and the result uses the same CHOOSE_REQUEST code as the photo launchers, so
        // a receiver has to look at each returned item's media type to tell them apart.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureSelector.create(context)
                    .openCamera(SelectMimeType.ofVideo())
                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);

        } else {
            // The permission list is the same as for the photo launchers.
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // The same video launch as the granted branch.
                            PictureSelector.create(context)
                                    .openCamera(SelectMimeType.ofVideo())
                                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                        }

                        // Denial opens nothing.
                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                        }
                    }).request();
        }
    }


    /**
     * Returns the duration in milliseconds read from the file's metadata, or 0 when the value is
     * missing or is not a whole number. For example, a stored "15320" yields 15320.
     */
    public static long getVideoDuration(String path) {
        // Each call creates its own retriever, which is released in the finally block and not used
        // afterwards.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // If setDataSource throws, control leaves the method before duration is read, so duration
        // is always assigned on the path that reaches parseLong.
        String duration;
        try {
            // The overload with a header map is used here, and an empty map sends no extra
            // headers. A path that cannot be opened makes setDataSource throw, and this method
            // does not catch that; the retriever is released either way.
            mmr.setDataSource(path, new HashMap<String, String>());
            // extractMetadata can return null when no duration is stored; that null is handled by
            // the parse below rather than here.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // release declares IOException, so it is caught and only printed. This keeps a release
            // failure from replacing the duration result or an exception already propagating from
            // the try block.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long millis;
        try {
            // Long.parseLong(null) also throws NumberFormatException, so both a missing duration
            // and a non-integer one such as "12.5" fall through to 0.
            millis = Long.parseLong(duration);
        } catch (NumberFormatException e) {
            // 0 also stands for "unknown", so callers cannot tell a zero-length video from one
            // with no readable duration.
            millis = 0;
        }
        return millis;
    }





}
