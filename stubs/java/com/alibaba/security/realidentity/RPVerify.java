/* Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity.RPVerify).
 * There is no camera check here: start() reports, on the main thread, RPResult.AUDIT_FAIL with
 * code "-1" (not verified). Only tests may change that, through setTestResult (nothing in the app
 * calls it); AUDIT_PASS then reports code "1". The backend learns the outcome from the verifier
 * (its /notify/verify), so tests report it there with the token of the check (getTestToken). */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    private static RPResult testResult = RPResult.AUDIT_FAIL;
    private static String testToken;

    /**
     * Test hook: the result the following checks report.
     */
    public static void setTestResult(RPResult result) {
        testResult = result;
    }

    /**
     * Test hook: the token of the check started last.
     */
    public static String getTestToken() {
        return testToken;
    }

    public static void start(Context context, String token, final RPEventListener listener) {
        final RPResult result = testResult;
        testToken = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == RPResult.AUDIT_PASS) {
                    listener.onFinish(result, "1", "认证通过");
                } else {
                    listener.onFinish(RPResult.AUDIT_FAIL, "-1", "认证未通过");
                }
            }
        });
    }
}
