/* Stand-in for com.xinhua.easypay.wxpay.WXPayInfoImpli: the WeChat Pay parameters to pay with. */
package com.xinhua.easypay.wxpay;

import com.xinhua.easypay.base.WXSign;

public class WXPayInfoImpli {
    private WXSign wxSign;

    public void setWXSign(WXSign wxSign) {
        this.wxSign = wxSign;
    }

    public WXSign getWXSign() {
        return wxSign;
    }
}
