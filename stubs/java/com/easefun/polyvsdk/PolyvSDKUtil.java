/* Stand-in for com.easefun.polyvsdk.PolyvSDKUtil. loadVideoJSON2Video has no Polyv server to ask
 * for the video's JSON: it builds the PolyvVideoVO from the vid alone, with a fixed 3 bitrates
 * (流畅/高清/超清) and an unknown (zero) duration and file size, and throws for an empty vid. */
package com.easefun.polyvsdk;

import android.text.TextUtils;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class PolyvSDKUtil {

    public static PolyvVideoVO loadVideoJSON2Video(String vid) throws Exception {
        if (TextUtils.isEmpty(vid)) {
            throw new IllegalArgumentException("vid is empty");
        }
        return new PolyvVideoVO(vid, PolyvBitRate.NAMES.length);
    }

    /**
     * The exception with its stack trace; a line count of -1 keeps every line.
     */
    public static String getExceptionFullMessage(Exception e, int lineCount) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String text = writer.toString();
        if (lineCount < 0) {
            return text;
        }
        String[] lines = text.split("\n");
        return TextUtils.join("\n", Arrays.copyOf(lines, Math.min(lineCount, lines.length)));
    }
}
