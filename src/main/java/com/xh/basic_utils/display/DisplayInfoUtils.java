/*
 * A single shared instance that reads the DisplayMetrics from the application context's resources
 * on each call, so its values follow the current configuration.
 */
package com.xh.basic_utils.display;

import android.util.DisplayMetrics;

import com.xh.basic_utils.Utils;

/**
 * 屏幕信息，每次读取当前的 DisplayMetrics
 */
public class DisplayInfoUtils {

    private static final DisplayInfoUtils INSTANCE = new DisplayInfoUtils();

    private DisplayInfoUtils() {
    }

    public static DisplayInfoUtils getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics getMetrics() {
        return Utils.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getWidthPixels() {
        return getMetrics().widthPixels;
    }

    public float dp2px(float dp) {
        // Example: 10 dp at density 2.0 gives 20.0; callers that cast to int drop any fraction.
        return dp * getMetrics().density;
    }
}
