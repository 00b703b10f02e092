/* Stand-in for com.xinhua.easypay.base.OrderSign: the signed order the server returns for WeChat
 * Pay or Alipay (Gson model). */
package com.xinhua.easypay.base;

public class OrderSign {
    private WXSign wxParamInfo;
    private String alipayParamInfo;

    public WXSign getWxParamInfo() {
        return wxParamInfo;
    }

    public String getAlipayParamInfo() {
        return alipayParamInfo;
    }
}
