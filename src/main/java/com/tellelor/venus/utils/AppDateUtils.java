/*
 * Compares yyyy-MM-dd date strings with the device's current date in the default time zone.
 * isToday matches a string against today's formatted date. getDayDiffFromToday reports whether a
 * parsed date lies after the moment six days before now.
 */
package com.tellelor.venus.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppDateUtils {
    private static final SimpleDateFormat DATE_FORMAT_YEAR_MONTH_DAY = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static boolean isToday(String data) {
        boolean res = false;
        if (!TextUtils.isEmpty(data)) {
            Date d = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // This is an exact string match, so a value without zero padding or with a trailing
            // time part never counts as today.
            if (data.equals(df.format(d))) {
                res = true;
            }
        }
        return res;
    }

    public static boolean getDayDiffFromToday(String date) {
        Date d;
        try {
            d = DATE_FORMAT_YEAR_MONTH_DAY.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text yields false rather than an exception.
            return false;
        }
        Date CurrentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CurrentDate);
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        // The parsed date is at midnight, while the cutoff keeps the current time of day. At 09:00
        // on day 10 the cutoff is day 4 at 09:00, so day 4 gives false and day 5 gives true.
        // Today, the five days before it, and any later date all give true.
        return calendar.getTime().getTime() < d.getTime();
    }

}
