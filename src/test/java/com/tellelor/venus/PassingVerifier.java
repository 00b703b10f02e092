package com.tellelor.venus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * For tests of a passed face check only (the verification stand-in never passes): with
 * {@code @Config(shadows = PassingVerifier.class)} every check passes. As the verifier does, it
 * first tells the server the outcome of the check (/notify/verify), then reports AUDIT_PASS on the
 * main thread.
 */
@Implements(RPVerify.class)
public class PassingVerifier {

    /** The tokens of the checks started so far. */
    public static final List<String> CHECKS = new ArrayList<>();

    @Implementation
    protected static void start(Context context, String token, RPEventListener listener) throws Exception {
        CHECKS.add(token);
        new URL(System.getProperty("venus.server") + "notify/verify?passed=true&token=" + token).openStream().close();
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_PASS, "1", "认证通过"));
    }
}
