/* Stand-in for Umeng Share's entry point (com.umeng.socialize.UMShareAPI). Every platform counts
 * as installed. getPlatformInfo answers, on the main thread, onStart then onComplete with the
 * identity in the stand-in's own settings: system properties "umeng.<platform>.uid",
 * ".unionid", ".name", ".iconurl" (platform in lower case, e.g. umeng.qq.uid), defaulting to
 * "umeng-uid-<platform>", "umeng-unionid-<platform>", "umeng-name-<platform>" and "". */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String p = platform.name().toLowerCase(Locale.ROOT);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", System.getProperty("umeng." + p + ".uid", "umeng-uid-" + p));
        data.put("unionid", System.getProperty("umeng." + p + ".unionid", "umeng-unionid-" + p));
        data.put("name", System.getProperty("umeng." + p + ".name", "umeng-name-" + p));
        data.put("iconurl", System.getProperty("umeng." + p + ".iconurl", ""));
        answer(platform, listener, 2, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener, 1, new HashMap<String, String>());
    }

    /**
     * Answers come without leaving the app, so no activity result is pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Holds no activity, so there is nothing to release.
     */
    public void release() {
    }

    private void answer(final SHARE_MEDIA platform, final UMAuthListener listener, final int action, final Map<String, String> data) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
