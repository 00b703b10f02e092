/*
 * Opens PictureSelector screens for choosing, shooting and previewing images, and reads the chosen
 * path back from the result Intent. Each open call builds the selector on the given Activity with
 * the shared GlideEngine, so thumbnails, folder covers and previews all load through Glide. The
 * gallery and camera screens ask for compressed output. The caller passes a request code to an
 * open call, then hands resultCode and data from onActivityResult to forSingleResult.
 */
package com.tellelor.venus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tellelor.venus.R;

import java.util.List;

/**
 * 图片选择 (PictureSelector); results come back in the caller's onActivityResult. forResult is
 * called with the library's default animations given explicitly: its one-argument overload
 * cannot be resolved without androidx.activity 1.2+ (ActivityResultLauncher).
 */
public class PictureSelectorUtils {

    /**
     * 单选图片
     */
    public static void ofImageSingle(Activity activity, int requestCode) {
        // Single selection with direct return hands back the first tapped image, compressed like
        // the other picks.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCompress(true)
                .forResult(requestCode, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    /**
     * 拍照
     */
    public static void openCameraSingle(Activity activity, int requestCode) {
        // Same engine and compression as the gallery calls, but it opens the camera instead of the
        // gallery.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isCompress(true)
                .forResult(requestCode, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    /**
     * 多选图片, starting from the already selected ones
     */
    public static void ofImageMultiple(Activity activity, int requestCode, List<LocalMedia> selected, int maxCount, int spanCount) {
        // selected is passed as the starting selection; maxCount caps the picks and spanCount sets
        // the grid columns.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount)
                .imageSpanCount(spanCount)
                .selectionData(selected)
                .isCompress(true)
                .forResult(requestCode, R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    /**
     * 预览已选图片
     */
    public static void openPreview(Activity activity, List<LocalMedia> medias, int position) {
        // Preview needs only a theme and the image engine; position indexes into medias.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.INSTANCE)
                .openExternalPreview(position, medias);
    }

    /**
     * 单选结果的图片路径 (压缩后的优先)，没有时返回null
     */
    public static String forSingleResult(int resultCode, Intent data) {
        // A cancelled pick or missing data gives null before any result is read.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // The multiple-result reader is used for single picks too; only the first item is taken.
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias == null || medias.isEmpty()) {
            return null;
        }
        LocalMedia media = medias.get(0);
        // The compressed path is preferred because the gallery and camera calls here ask for
        // compression; getPath is used when the item was not compressed.
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    private static class GlideEngine implements ImageEngine {
        /**
         * One shared instance serves every selector, since the engine keeps no fields.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // 长图也显示在imageView中
            longImageView.setVisibility(View.GONE);
            // The completion callback is not called here, and the long-image view stays hidden
            // while the image loads into the plain ImageView.
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped to fill their ImageView, while full
            // images load without cropping.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
