package com.tellelor.venus.utils;

import android.text.TextUtils;

/**
 * 显示用时间
 */
public class TimeFormatUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" → "今天 HH:mm" for today, "yyyy-MM-dd HH:mm" otherwise; other text is
     * returned as it is.
     */
    public static String getTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime) || dateTime.length() < 16) {
            return dateTime;
        }
        if (AppDateUtils.isToday(dateTime.substring(0, 10))) {
            return "今天 " + dateTime.substring(11, 16);
        }
        return dateTime.substring(0, 16);
    }
}
