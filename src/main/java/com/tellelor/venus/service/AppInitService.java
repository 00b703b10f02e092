/*
 * Runs one-off setup of the Polyv video SDK clients on a background worker thread through an
 * IntentService. start() launches the service, as a foreground service from Android O on. On those
 * versions onCreate then posts the required notification. onHandleIntent runs on the worker thread
 * and calls two setup methods in order: first the on-demand client with its download directory and
 * queue count, then the live-class client. The IntentService stops itself once the intent is
 * handled, which also ends the foreground state.
 */
package com.tellelor.venus.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.xh.basic_utils.Utils;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHApp;
import com.tellelor.venus.polyv.PolyvUserClient;

/**
 * describe : 应用初始化任务
 */
public class AppInitService extends IntentService {

    /**
     * 开启服务
     */
    public static void start() {
        // Uses the application context, so callers don't need to pass one in.
        Intent service = new Intent(Utils.getAppContext(), AppInitService.class);
        // From Android O a plain startService from the background can be refused, so the
        // foreground variant is used there, and older versions take the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.getAppContext().startForegroundService(service);
        } else {
            Utils.getAppContext().startService(service);
        }
    }

    public AppInitService() {
        // IntentService uses this name for the worker thread that runs onHandleIntent.
        super("AppInitService");
    }

    /**
     * A service started by startForegroundService must call startForeground within a few seconds,
     * or the system stops the app. The notification goes when the service stops after its work.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before a notification can use the id "app_init". Creating it
            // again on a later start leaves the existing channel as it is.
            NotificationChannel channel = new NotificationChannel("app_init", "应用初始化", NotificationManager.IMPORTANCE_MIN);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            // The notification id must be non-zero for startForeground to accept it.
            startForeground(1, new Notification.Builder(this, "app_init").setSmallIcon(R.mipmap.ic_launcher).build());
        }
    }

    /**
     * Runs on the worker thread. The intent carries nothing that is read here, so every start
     * repeats the same two setups in this order.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        //初始化保利威SDK
        initPolyvCilent();
        //初始化保利威云直播SDK
        initPolyvLiveCilent();
    }

    /**
     * 初始化 保利威SDK
     */
    public void initPolyvCilent() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // 设置sdk配置（加密授权码）
        client.setConfig("POLYV_SDK_CONFIG_PLACEHOLDER");
        // The config is set before initSetting, and the download directory and queue count are set
        // only after it.
        client.initSetting(getApplicationContext());
        initDownloadDir();
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }

    /**
     * 初始化 保利威直播SDK
     */
    public void initPolyvLiveCilent() {
        // Turns off the SDK's common debug logging before the live client is set up.
        PolyvCommonLog.setDebug(false);

        PolyvLiveSDKClient client = PolyvLiveSDKClient.getInstance();
        // Gets the application object from XHApp rather than this service, which ends once the
        // intent is handled.
        client.initContext(XHApp.getApp());
        //是否开启 httpdns 服务
        client.enableHttpDns(false);
        // The on-demand playback client of the live SDK gets its own config, key and IV, separate
        // from the PolyvSDKClient config set in initPolyvCilent.
        PolyvVodSDKClient vodClient = PolyvVodSDKClient.getInstance();
        vodClient.setConfig("POLYV_SDK_CONFIG_PLACEHOLDER", "POLYV_AES_KEY_PLACEHOLDER", "POLYV_IV_PLACEHOLDER");
    }

    /**
     * 初始化下载目录
     */
    private void initDownloadDir() {
        // Passes this service as the context, and is called from initPolyvCilent only after
        // initSetting.
        PolyvUserClient.getInstance().initDownloadDir(this);
    }

}
