/*
 * Reads the app's version name from its own package info, using the context held by Utils.
 */
package com.xh.basic_utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * 获取版本名，取不到时返回空串
     */
    public static String getVersionName() {
        Context context = Utils.getAppContext();
        try {
            // Utils.init must have run first; the flag 0 asks for no optional package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
