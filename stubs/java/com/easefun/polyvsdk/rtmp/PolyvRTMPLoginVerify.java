/* Stand-in for the channel login check of the Polyv streamer (RTMP) SDK. There is no Polyv server:
 * the channels it knows are its own setting, the system property "polyv.rtmp.channels" as
 * "channelId:password" pairs separated by commas (default none, so every channel is refused).
 * The answer comes on the main thread. */
package com.easefun.polyvsdk.rtmp;

import android.os.Handler;
import android.os.Looper;

public class PolyvRTMPLoginVerify {

    public interface LoginListener {
        void onSuccess(String channelId);

        void onFailure(String message);
    }

    public static void verify(final String channelId, final String password, final LoginListener listener) {
        String channels = "," + System.getProperty("polyv.rtmp.channels", "").replace(" ", "") + ",";
        final boolean known = channels.contains("," + channelId + ":" + password + ",");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (known) {
                    listener.onSuccess(channelId);
                } else {
                    listener.onFailure("频道号或密码错误");
                }
            }
        });
    }
}
