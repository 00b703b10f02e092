package com.tellelor.venus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URL;

/**
 * For tests of a paid order only (the billing stand-in never pays): with
 * {@code @Config(shadows = PaidBilling.class)} a WeChat payment succeeds. As the provider does, it
 * first tells the server that the order is paid (/notify/pay), then answers success on the main thread.
 */
@Implements(EasyOwnPay.class)
public class PaidBilling {

    @Implementation
    protected static void pay(WXPay pay, Activity activity, WXPayInfoImpli info, IPayCallback callback) throws Exception {
        new URL(System.getProperty("venus.server") + "notify/pay?trxorderId=" + info.getWXSign().getTrxorderId())
                .openStream().close();
        new Handler(Looper.getMainLooper()).post(() -> callback.success(""));
    }
}
