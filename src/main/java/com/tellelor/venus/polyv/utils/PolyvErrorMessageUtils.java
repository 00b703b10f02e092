/*
 * Builds the Chinese download error text for a Polyv failure, naming video or courseware by file
 * type. Only a missing vid gets its own message.
 */
package com.tellelor.venus.polyv.utils;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/**
 * 保利威错误信息
 */
public class PolyvErrorMessageUtils {

    /**
     * fileType 0 为视频, 其他为课件
     */
    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type, int fileType) {
        String file = fileType == 0 ? "视频" : "课件";
        switch (type) {
            case VID_IS_NULL:
                return file + "id为空，下载失败";
            default:
                return file + "下载失败";
        }
    }
}
