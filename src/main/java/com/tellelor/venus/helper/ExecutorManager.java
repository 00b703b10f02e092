package com.tellelor.venus.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task later on the main thread: its caller (LoginAuthActivtiy) shows dialogs and toasts
 * from the task.
 */
public class ExecutorManager {

    public static void run(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
