/*
 * Signs in to the live assistant with a Polyv channel id and password. A tap checks both fields
 * before showing a loading dialog and calling PolyvRTMPLoginVerify. Both callbacks dismiss the
 * dialog, then show either a success message or the error text the SDK returns.
 */
package com.tellelor.venus.polyvrtmp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.easefun.polyvsdk.rtmp.PolyvRTMPLoginVerify;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;

/**
 * 直播助手: 用保利威频道号和密码登录
 */
public class PolyvLoginActivity extends XHBaseActivity {
    private EditText mEtChannelId;
    private EditText mEtPassword;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("直播助手");
        mEtChannelId = findViewById(R.id.et_channel_id);
        mEtPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String channelId = mEtChannelId.getText().toString().trim();
        // Only the channel id is trimmed, so spaces in a password are sent as typed.
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(channelId)) {
            showToast("请输入频道号！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码！");
            return;
        }
        showLoadingDialog("登录中，请稍后...");
        // The dialog opened above stays up until one of these callbacks runs.
        PolyvRTMPLoginVerify.verify(channelId, password, new PolyvRTMPLoginVerify.LoginListener() {
            @Override
            public void onSuccess(String channelId) {
                dismissLoadingDialog();
                // On success only a message is shown; the activity stays open.
                showProgressSuccess("登录成功");
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                showProgressError(message);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_polyv_login;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
