/*
 * Web page under its own activity class; the caller supplies the full address.
 */
package com.tellelor.venus.mvp.activity.common;

import android.content.Context;

/**
 * H5页面 我的证书列表
 */
public class MineCertificateH5Activity extends WebActivity {

    public static void launch(Context context, String url) {
        launch(context, MineCertificateH5Activity.class, url, "我的证书");
    }
}
