/*
 * Reads and writes boolean app settings in the SPUtils store named by SP_NAME. The Context
 * arguments are accepted, but the store is opened without them.
 */
package com.tellelor.venus.utils;

import android.content.Context;

import com.xh.basic_utils.SPUtils;

/**
 * 应用设置
 */
public class PreferencesUtils {

    private static final String SP_NAME = "preferences";
    /**
     * 非WiFi下也显示图片 (默认显示)
     */
    private static final String SHOW_IMAGE_ALWAYS = "SHOW_IMAGE_ALWAYS";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SPUtils.newInstance(SP_NAME).get(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SPUtils.newInstance(SP_NAME).save(key, value);
    }

    public static boolean isShowImageAlways(Context context) {
        // With the default true, images show on any network until false is saved under this key.
        return getBoolean(context, SHOW_IMAGE_ALWAYS, true);
    }
}
