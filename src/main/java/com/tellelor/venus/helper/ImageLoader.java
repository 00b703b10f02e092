/*
 * Static helpers that load images into ImageView widgets with Glide, each showing a given or
 * built-in drawable as placeholder while loading. Three of them, loadFit, loadCenterCrop and
 * loadFitOverride, first check the always-show-images preference and the Wi-Fi state. When both
 * are off, they only set the default drawable and never call Glide. The others load
 * unconditionally and differ in Glide transformation, animation, and whether the URL first passes
 * through XHAppUtil.formatImageURL.
 */
package com.tellelor.venus.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xh.basic.util.XHAppUtil;
import com.tellelor.venus.R;
import com.tellelor.venus.utils.NetUtil;
import com.tellelor.venus.utils.PreferencesUtils;

import java.io.File;

/**
 * 图片加载工具
 */
public final class ImageLoader {

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ImageLoader() {
        throw new RuntimeException("ImageLoader cannot be initialized!");
    }

    public static void loadFit(Context ctx, String url, ImageView imageview, int defuleImage) {
        // Either condition is enough: the always-show preference or an active Wi-Fi connection
        // enables the real load.
        if (PreferencesUtils.isShowImageAlways(ctx) || NetUtil.isWifiConnected(ctx)) {
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(ctx).load(url).placeholder(defuleImage).fitCenter().into(imageview);
        } else {
            imageview.setImageResource(defuleImage);
        }
    }

    /**
     * centerCrop方式加载图片
     */
    public static void loadCenterCrop(Context ctx, String url, ImageView imageview, int defuleImage) {
        if (PreferencesUtils.isShowImageAlways(ctx) || NetUtil.isWifiConnected(ctx)) {

            Glide.with(ctx).load(url).centerCrop()
                    .dontAnimate()
                    .placeholder(defuleImage).into(imageview);
        } else {
            imageview.setImageResource(defuleImage);
        }
    }

    /**
     * Delegates to the four-argument overload with the square default drawable as placeholder.
     */
    public static void loadFitCenter(Context ctx, String url, ImageView imageview) {
        ImageLoader.loadFitCenter(ctx, XHAppUtil.formatImageURL(url), imageview, R.drawable.default_image_square);
    }

    public static void loadFitCenter(Context ctx, String url, ImageView imageview, int defuleImage) {
        Glide.with(ctx).load(XHAppUtil.formatImageURL(url)).dontAnimate().centerInside().placeholder(defuleImage).into(imageview);
    }

    /**
     * File overload: loads a local file with no transformation, only the placeholder.
     */
    public static void loadFitCenter(Context ctx, File file, ImageView imageview, int defuleImage) {
        Glide.with(ctx).load(file).dontAnimate().placeholder(defuleImage).into(imageview);
    }

    public static void loadHead(Context ctx, String url, ImageView img) {
        //这里加载头像
        Glide.with(ctx).load(XHAppUtil.formatImageURL(url)).placeholder(R.drawable.placeholder_head).into(img);
    }

    /**
     * Uses the raw url, unlike loadHead, which formats it first.
     */
    public static void loadCircleView(Context ctx, String url, ImageView img) {
        Glide.with(ctx).load(url).placeholder(R.drawable.placeholder_head).into(img);
    }

    /**
     * Same network gate as loadFit; the loaded image is requested at width by height via override.
     */
    public static void loadFitOverride(Context ctx, String url, ImageView imageview, int defuleImage, int width, int height) {
        if (PreferencesUtils.isShowImageAlways(ctx) || NetUtil.isWifiConnected(ctx)) {
            Glide.with(ctx).load(url).fitCenter().dontAnimate().override(width, height).placeholder(defuleImage).into(imageview);
        } else {
            imageview.setImageResource(defuleImage);
        }
    }

    /**
     * 不做变换地加载图片，scale 参数目前未使用
     */
    public static void loadFitCenterWithScaleTransformationSplash(Context ctx, String url, ImageView imageview, int scale, int defuleImage) {
        Glide.with(ctx).load(url).dontAnimate().placeholder(defuleImage).into(imageview);
    }
}
