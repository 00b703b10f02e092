/* Stand-in for com.easefun.polyvsdk.PolyvBitRate: the names of the Polyv bitrates 1..3. */
package com.easefun.polyvsdk;

import java.util.Arrays;

public class PolyvBitRate {
    static final String[] NAMES = {"流畅", "高清", "超清"};

    /**
     * The names of the first dfNum bitrates, in bitrate order.
     */
    public static String[] getBitRateNameArray(int dfNum) {
        return Arrays.copyOf(NAMES, Math.max(0, Math.min(dfNum, NAMES.length)));
    }
}
