/*
 * Thin wrappers over ContextCompat and Context that read colours, drawables and strings by
 * resource id.
 */
package com.xh.basic_utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResUtils {

    private ResUtils() {
    }

    /**
     * Uses the caller's context, while the other two methods use the application context from
     * Utils.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Utils.getAppContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return Utils.getAppContext().getString(stringRes);
    }
}
