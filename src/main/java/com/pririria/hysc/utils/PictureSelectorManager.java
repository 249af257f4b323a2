/*
 * Wraps the PictureSelector builder in three static launchers, each opening the image gallery for
 * a single pick with Glide as image loader, preview, compression and a camera entry. Only the head
 * image launcher adds cropping, fixed to a square ratio. Every launcher starts for result with
 * request code 188, so the calling activity's onActivityResult sees the same code whichever
 * launcher was used and must tell them apart by its own state.
 */
package com.pririria.hysc.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 图片选择管理类
 *
 */
public class PictureSelectorManager {

    /**
     * 编辑用户头像
     */
    public static void editUserHeadImage(Activity activity) {
        // The 1:1 aspect ratio with cropping on returns a square image, with width equal to
        // height, whatever the shape of the picked photo.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//选择图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .previewImage(true)//是否预览
                .enableCrop(true)
                .compress(true)
                .isNotPreviewDownload(false)//预览下载
                .isCamera(true)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .forResult(188);
    }

    /**
     * 选择退款照片
     */
    public static void selectRefundPhoto(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//选择图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .previewImage(true)//是否预览
                .compress(true)
                .isNotPreviewDownload(false)//预览下载
                .isCamera(true)
                .previewEggs(true)
                .forResult(188);
    }

    /**
     * 选择单张图片
     */
    public static void selectSingleImage(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//选择图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .previewImage(true)//是否预览
                .compress(true)
                .isNotPreviewDownload(false)//预览下载
                .isCamera(true)
                .previewEggs(true)
                .forResult(188);
    }
}
