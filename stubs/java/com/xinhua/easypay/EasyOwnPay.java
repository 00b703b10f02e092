/* Stand-in for the EasyPay wrapper (com.xinhua.easypay.EasyOwnPay) over WeChat Pay and Alipay.
 * There is no payment app here, so nothing is paid: pay() answers failed() on the main thread.
 * Only tests may change that, through setTestPaid (nothing in the app calls it); success("") then. */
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
    private static boolean testPaid;

    /**
     * Test hook: whether the following payments succeed.
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void pay(WXPay pay, Activity activity, WXPayInfoImpli info, IPayCallback callback) {
        answer(callback);
    }

    public static void pay(AliPayNewOwn pay, Activity activity, AlipayOwnInfoImpli info, IPayCallback callback) {
        answer(callback);
    }

    private static void answer(final IPayCallback callback) {
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.success("");
                } else {
                    callback.failed();
                }
            }
        });
    }
}
