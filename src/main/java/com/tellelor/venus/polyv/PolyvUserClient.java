/*
 * Process-wide singleton, created when the class loads, that sets the Polyv SDK download folder to
 * a polyvdownload directory and creates that directory first.
 */
package com.tellelor.venus.polyv;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * 保利威SDK的用户设置
 */
public class PolyvUserClient {
    private static final PolyvUserClient INSTANCE = new PolyvUserClient();

    public static PolyvUserClient getInstance() {
        return INSTANCE;
    }

    /**
     * 下载目录: app 的外部文件目录(不可用时为内部目录)下的 polyvdownload
     */
    public void initDownloadDir(Context context) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback to internal files.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "polyvdownload");
        // mkdirs returns false when the folder already exists, so its result alone says nothing
        // about failure.
        dir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(dir);
    }
}
