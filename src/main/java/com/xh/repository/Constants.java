/*
 * Holds the base path for local files, built once from external storage.
 */
package com.xh.repository;

import android.os.Environment;

public class Constants {

    //本地地址
    public static final String BasePath = Environment.getExternalStorageDirectory() + "/XHForeign";

}
