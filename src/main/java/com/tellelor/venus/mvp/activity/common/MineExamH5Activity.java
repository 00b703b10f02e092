/*
 * Web page with a fixed title; the caller supplies the address.
 */
package com.tellelor.venus.mvp.activity.common;

import android.content.Context;

/**
 * H5页面 我的考试列表
 */
public class MineExamH5Activity extends WebActivity {

    public static void launch(Context context, String url) {
        launch(context, MineExamH5Activity.class, url, "考证列表");
    }
}
