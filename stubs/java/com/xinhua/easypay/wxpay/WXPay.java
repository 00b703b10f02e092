/* Stand-in for com.xinhua.easypay.wxpay.WXPay: the WeChat Pay channel for an app id. */
package com.xinhua.easypay.wxpay;

import android.app.Activity;

public class WXPay {
    private final String appId;

    private WXPay(String appId) {
        this.appId = appId;
    }

    public static WXPay getInstance(Activity activity, String appId) {
        return new WXPay(appId);
    }
}
