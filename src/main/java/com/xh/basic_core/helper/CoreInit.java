/*
 * Singleton that holds the login callback set by the app layer and read by code that needs a
 * login. The callback stays null until setOnGoLoginCallback is called, so readers must check for
 * null.
 */
package com.xh.basic_core.helper;

import android.app.Activity;

import com.xh.basic_utils.listener.SimpleCallback;

/**
 * 由应用层设置的核心回调
 */
public class CoreInit {

    private static final CoreInit INSTANCE = new CoreInit();

    /**
     * 需要重新登录时回调，参数为当前前台的 Activity
     */
    private SimpleCallback<Activity> mOnGoLoginCallback;

    private CoreInit() {
    }

    public static CoreInit getInstance() {
        return INSTANCE;
    }

    public SimpleCallback<Activity> getOnGoLoginCallback() {
        return mOnGoLoginCallback;
    }

    public void setOnGoLoginCallback(SimpleCallback<Activity> onGoLoginCallback) {
        mOnGoLoginCallback = onGoLoginCallback;
    }
}
