/*
 * Turns a relative image path into a full address on the server in Config.BASE_URL.
 */
package com.xh.basic.util;

import android.text.TextUtils;

import com.xh.basic.Config;

public class XHAppUtil {

    private XHAppUtil() {
    }

    /**
     * 相对路径的图片地址补全为服务器地址，完整地址原样返回
     */
    public static String formatImageURL(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        // One leading '/' is dropped because BASE_URL already ends with one; "/img/a.png" and
        // "img/a.png" both become BASE_URL + "img/a.png".
        return Config.BASE_URL + (url.startsWith("/") ? url.substring(1) : url);
    }
}
