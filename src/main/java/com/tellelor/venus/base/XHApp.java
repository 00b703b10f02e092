/*
 * Application entry point. It stores itself for getApp, initialises the utility library, then runs
 * the startup tasks. runInitTasks skips main-process-only tasks in other processes, runs
 * synchronous tasks on the calling thread sorted by level, and hands the rest to AsyncRunner.
 */
package com.tellelor.venus.base;

import android.app.ActivityManager;
import android.app.Application;

import com.tellelor.venus.helper.CoreInitTask;
import com.xh.basic_utils.AsyncRunner;
import com.xh.basic_utils.InitTask;
import com.xh.basic_utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class XHApp extends Application {

    private static XHApp sApp;

    public static XHApp getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        Utils.init(this);
        runInitTasks(new CoreInitTask());
    }

    /**
     * Sync tasks run here on the main thread, async ones in AsyncRunner; each in level order.
     */
    private void runInitTasks(InitTask... tasks) {
        boolean mainProcess = isMainProcess();
        ArrayList<InitTask> syncTasks = new ArrayList<>();
        ArrayList<InitTask> asyncTasks = new ArrayList<>();
        for (InitTask task : tasks) {
            // isMainProcess falls back to true, so if the process list is unavailable, main-only
            // tasks still run.
            if (task.onlyMainProcess() && !mainProcess) {
                continue;
            }
            (task.sync() ? syncTasks : asyncTasks).add(task);
        }
        // Lower levels run first; for example, levels 3, 1, 2 run as 1, 2, 3. The sort is stable,
        // so equal levels keep their argument order.
        Collections.sort(syncTasks, (a, b) -> Integer.compare(a.level(), b.level()));
        for (InitTask task : syncTasks) {
            task.init(this);
        }
        if (!asyncTasks.isEmpty()) {
            new AsyncRunner(this, asyncTasks).execute();
        }
    }

    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // The process counts as main only when its name equals the package name
                    // exactly.
                    return getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
