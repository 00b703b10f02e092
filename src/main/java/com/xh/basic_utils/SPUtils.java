package com.xh.basic_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装，一个实例对应一个文件
 */
public class SPUtils {

    private final SharedPreferences mSp;

    private SPUtils(String spName) {
        mSp = Utils.getAppContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils newInstance(String spName) {
        return new SPUtils(spName);
    }

    public void save(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean get(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void save(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String get(String key, String defValue) {
        return mSp.getString(key, defValue);
    }
}
