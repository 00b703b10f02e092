/* Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity.RPVerify).
 * There is no camera check here: start() always reports, on the main thread, RPResult.AUDIT_FAIL
 * with code "-1" (not verified). */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void start(Context context, String token, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_FAIL, "-1", "认证未通过");
            }
        });
    }
}
