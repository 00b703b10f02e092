/*
 * Keeps one static application context for the other helpers, which read it through getAppContext.
 */
package com.xh.basic_utils;

import android.app.Application;
import android.content.Context;

/**
 * 持有 Application 的 Context，需在 Application.onCreate 中调用 init
 */
public class Utils {

    private static Context sAppContext;

    private Utils() {
    }

    public static void init(Application application) {
        sAppContext = application;
    }

    public static Context getAppContext() {
        // Returns null until init has been called.
        return sAppContext;
    }
}
