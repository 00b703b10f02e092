/* Stand-in for com.xinhua.easypay.alipay.AlipayOwnInfoImpli: the Alipay order string to pay with. */
package com.xinhua.easypay.alipay;

public class AlipayOwnInfoImpli {
    private String sign;

    public void setSign(String sign) {
        this.sign = sign;
    }
}
