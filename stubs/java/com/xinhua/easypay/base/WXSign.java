/* Stand-in for com.xinhua.easypay.base.WXSign: the WeChat Pay parameters of an order (Gson model). */
package com.xinhua.easypay.base;

public class WXSign {
    private String trxorderId;
    private String appid;

    public String getTrxorderId() {
        return trxorderId;
    }

    public String getAppid() {
        return appid;
    }
}
