/* Stand-in for com.xinhua.easypay.alipay.AliPayNewOwn: the Alipay channel. */
package com.xinhua.easypay.alipay;

public class AliPayNewOwn {
}
