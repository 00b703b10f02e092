/*
 * Drops a repeat click on the same view that arrives within 500 ms of the last accepted one,
 * tracking a single last view and time shared by every caller.
 */
package com.xh.basic_utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防止重复点击
 */
public class ClickHelper {

    // 同一个 View 两次点击的最小间隔
    private static final long INTERVAL = 500;

    /**
     * The reference is weak, so remembering the last view does not keep it alive.
     */
    private static WeakReference<View> sLastView = new WeakReference<>(null);
    private static long sLastTime;

    private ClickHelper() {
    }

    /**
     * 同一个 View 在间隔内只响应第一次点击，点击其它 View 不受影响
     */
    public static void onlyFirstSameView(View v, Callback callback) {
        long now = SystemClock.elapsedRealtime();
        // Example: a click is accepted at 1000 ms. A click on the same view at 1300 is dropped
        // without updating the time, and one at 1500 runs. A click on another view always runs and
        // becomes the one tracked.
        if (sLastView.get() == v && now - sLastTime < INTERVAL) {
            return;
        }
        sLastView = new WeakReference<>(v);
        sLastTime = now;
        callback.onClick(v);
    }

    public interface Callback {
        void onClick(View v);
    }
}
