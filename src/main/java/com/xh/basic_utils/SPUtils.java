/*
 * Each instance stores only a file name. On every call it fetches that private SharedPreferences
 * file from the application context, then saves or reads boolean and string values by key.
 */
package com.xh.basic_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，一个实例对应一个文件
 */
public class SPUtils {

    private final String mSpName;

    private SPUtils(String spName) {
        mSpName = spName;
    }

    /**
     * The file is looked up anew each time, so Utils.init must have run before any call.
     */
    private SharedPreferences sp() {
        return Utils.getAppContext().getSharedPreferences(mSpName, Context.MODE_PRIVATE);
    }

    public static SPUtils newInstance(String spName) {
        return new SPUtils(spName);
    }

    public void save(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, without reporting a
        // failure.
        sp().edit().putBoolean(key, value).apply();
    }

    public boolean get(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }
}
