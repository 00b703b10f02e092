/*
 * Plays a Polyv live channel inside a player view. Callers start it through the static helper,
 * which packs the live details into the intent. The page reads only the channel id, sets up the
 * player and starts it, or shows a toast instead when the id is empty. Lifecycle, back, volume-key
 * and rotation callbacks are each passed on to the player, and rotation also toggles the toolbar.
 */
package com.tellelor.venus.polyv.cloudclass.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.delicious.player.media.XHPlayerView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.utils.NetUtil;

/**
 * 保利威云课堂直播间, 播放直播频道
 */
public class PolyvCloudClassHomeActivity extends XHBaseActivity {
    private XHPlayerView mPlayerView;

    public static void startActivityForLiveWithParticipant(Context context, int liveId, String channelId, String userId,
                                                           boolean isNormalLive, boolean isParticipant, String rtcType) {
        Intent intent = new Intent(context, PolyvCloudClassHomeActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("channelId", channelId);
        intent.putExtra("userId", userId);
        intent.putExtra("isNormalLive", isNormalLive);
        intent.putExtra("isParticipant", isParticipant);
        intent.putExtra("rtcType", rtcType);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("直播");
        String channelId = getIntent().getStringExtra("channelId");
        mPlayerView = findViewById(R.id.video_player);
        // The player is set up before the channel check. That way onResume, onPause and onDestroy,
        // which call it without checks, still find it initialised when no channel is given.
        mPlayerView.init();
        mPlayerView.setPlayImage(R.drawable.icon_video_play);
        mPlayerView.setNeedClickPlay(true);
        mPlayerView.setNoWindowTopBar();
        mPlayerView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mPlayerView.preparedView();
            }
        });
        if (TextUtils.isEmpty(channelId)) {
            showToast("直播频道不存在");
            return;
        }
        // The second argument is whether Wi-Fi is connected at this moment; it is not read again
        // if the network changes later.
        mPlayerView.setVideoSource(channelId, NetUtil.isWifiConnected(this));
        mPlayerView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down the activity.
        mPlayerView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first; the activity handles back only when the player does
        // not consume it.
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys the player handles are consumed here; all other keys go to the default
        // handling.
        if (mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时隐藏标题栏, 播放器全屏
        mToolbar.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        mPlayerView.configurationChanged(newConfig);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_polyv_cloud_class_home;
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
