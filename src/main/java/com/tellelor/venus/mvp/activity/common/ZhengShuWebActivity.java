/*
 * Web page under its own class; the caller supplies both the address and the title.
 */
package com.tellelor.venus.mvp.activity.common;

import android.content.Context;

/**
 * 结业证书网页：直接加载返回的网页
 */
public class ZhengShuWebActivity extends WebActivity {

    public static void launch(Context context, String url, String title) {
        launch(context, ZhengShuWebActivity.class, url, title);
    }
}
