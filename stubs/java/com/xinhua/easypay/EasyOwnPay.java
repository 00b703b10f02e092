/* Stand-in for the EasyPay wrapper (com.xinhua.easypay.EasyOwnPay) over WeChat Pay and Alipay.
 * There is no payment app here, so nothing is ever paid: pay() answers failed() on the main thread. */
package com.xinhua.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;

public class EasyOwnPay {

    public static void pay(WXPay pay, Activity activity, WXPayInfoImpli info, IPayCallback callback) {
        unpaid(callback);
    }

    public static void pay(AliPayNewOwn pay, Activity activity, AlipayOwnInfoImpli info, IPayCallback callback) {
        unpaid(callback);
    }

    private static void unpaid(final IPayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.failed();
            }
        });
    }
}
