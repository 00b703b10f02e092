/*
 * Puts plain text on the system clipboard through the application context from Utils.
 */
package com.xh.basic_utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    private CopyUtils() {
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyText(String text) {
        ClipboardManager manager = (ClipboardManager) Utils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the argument.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
