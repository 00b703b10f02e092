/*
 * Returns the device model and the Android release string straight from Build.
 */
package com.xh.basic_utils;

import android.os.Build;

public class PhoneInfoUtils {

    private PhoneInfoUtils() {
    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Android 系统版本
     */
    public static String getPhoneAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
