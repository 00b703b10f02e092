/* Stand-in for the EasyPay wrapper (com.xinhua.easypay.EasyOwnPay) over WeChat Pay and Alipay.
 * There is no payment app here, so nothing is paid: pay() answers failed() on the main thread.
 * Only tests may change that, through setTestPaid (nothing in the app calls it); success("") then,
 * after the provider has told the app's server that the WeChat order is paid (/notify/pay). */
package com.xinhua.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xh.basic.Config;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class EasyOwnPay {
    private static boolean testPaid;

    /**
     * Test hook: whether the following payments succeed.
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static void pay(WXPay pay, Activity activity, WXPayInfoImpli info, IPayCallback callback) {
        answer(callback, info.getWXSign().getTrxorderId());
    }

    public static void pay(AliPayNewOwn pay, Activity activity, AlipayOwnInfoImpli info, IPayCallback callback) {
        answer(callback, null);
    }

    private static void answer(final IPayCallback callback, final String orderId) {
        final boolean paid = testPaid;
        final Handler main = new Handler(Looper.getMainLooper());
        final Runnable report = new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.success("");
                } else {
                    callback.failed();
                }
            }
        };
        if (!paid || orderId == null) {
            main.post(report);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                notifyPaid(orderId);
                main.post(report);
            }
        }).start();
    }

    /**
     * The payment provider's notice to the app's server.
     */
    private static void notifyPaid(String orderId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Config.BASE_URL + "notify/pay?trxorderId=" + orderId).openConnection();
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the order stays unpaid
        }
    }
}
