/*
 * Carries a need-to-log-in signal through LocalBroadcastManager. sendNotLogin broadcasts state 1
 * under a single action, and each receiver created by register passes the state it receives to its
 * callback. A receiver keeps the Context it was registered with, so unregister must be called on
 * that same instance to stop delivery.
 */
package com.xh.basic_core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.xh.basic_utils.Utils;
import com.xh.basic_utils.listener.SimpleCallback;

/**
 * 登录状态的本地广播，state 1 表示需要登录
 */
public class LoginReceiver extends BroadcastReceiver {

    private static final String ACTION_LOGIN_STATE = "com.xh.basic_core.ACTION_LOGIN_STATE";
    private static final String KEY_STATE = "state";
    private static final int STATE_NOT_LOGIN = 1;

    private final Context mContext;
    private final SimpleCallback<Integer> mOnState;

    private LoginReceiver(Context context, SimpleCallback<Integer> onState) {
        mContext = context;
        mOnState = onState;
    }

    /**
     * register is the only way to create a receiver, so every receiver is registered under the
     * login action as soon as it exists.
     */
    public static LoginReceiver register(Context context, SimpleCallback<Integer> onState) {
        LoginReceiver receiver = new LoginReceiver(context, onState);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(ACTION_LOGIN_STATE));
        return receiver;
    }

    public void unregister() {
        // The stored context reaches the same process-wide LocalBroadcastManager used to register.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this);
    }

    /**
     * 发送需要登录的广播，由已注册的接收者在主线程收到
     */
    public static void sendNotLogin() {
        Intent intent = new Intent(ACTION_LOGIN_STATE);
        intent.putExtra(KEY_STATE, STATE_NOT_LOGIN);
        // The application context is used, so a broadcast can be sent without any Context from the
        // caller.
        LocalBroadcastManager.getInstance(Utils.getAppContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, so only 1 means a login is needed.
        mOnState.onResult(intent.getIntExtra(KEY_STATE, 0));
    }
}
