/*
 * Plays one video full screen, chosen by the vid and bit values passed in the launch intent.
 * initViews reads the extras, sets up the player's look (play icon, no top bar, title, forced full
 * screen), then loads the video with setLocalVid and starts it. The lifecycle callbacks pass
 * resume, pause, destroy and configuration changes on to the player. Back presses and key presses
 * go to the player first, and reach the default activity handling only when the player does not
 * take them. A UserPresenter is created, and onRequestResult handles request code 13120.
 */
package com.tellelor.venus.mvp.activity.course.download.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.delicious.player.media.XHPlayerView;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

public class DownFullscreenPlayActivity extends XHBaseActivity {
    private int bit;
    private String vid;
    private String name;
    private int mUid;
    private int pauseWatch = 0;
    private UserPresenter mUserPresenter;
    @BindView(R.id.video_player)
    XHPlayerView mPlayerView;

    /**
     * Puts the arguments into the intent as extras. initViews reads bit, vid and name back under
     * the same keys, so renaming a key here means renaming it there too.
     */
    public static void launch(Context context, int courseId, int bit, String name, String vid) {
        Intent intent = new Intent(context, DownFullscreenPlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("bit", bit);
        intent.putExtra("name", name);
        intent.putExtra("vid", vid);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // bit falls back to 1 when the extra is absent. vid and name come back null when missing
        // and are passed to the player unchanged.
        bit = getIntent().getIntExtra("bit", 1);
        vid = getIntent().getStringExtra("vid");
        name = getIntent().getStringExtra("name");
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        // All the configuration calls run before setLocalVid and start, so the player is fully set
        // up when it receives the video.
        mPlayerView.init(true);
        mPlayerView.setPlayImage(R.drawable.icon_video_play);
        mPlayerView.setNoWindowTopBar();
        mPlayerView.setTitle(name);
        mPlayerView.alwaysFullScreen();

        mPlayerView.setLocalVid(vid, bit);
        mPlayerView.start();
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            // Only request code 13120 is handled. The loading dialog is closed first, and a
            // successful result needs no further work because onSuccess just returns true.
            case 13120:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<String> entity) {
                        return true;
                    }
                });
                break;
            default:
                break;
        }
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

    /**
     * The player is released before the base class runs its own teardown.
     */
    @Override
    protected void onDestroy() {
        mPlayerView.onDestroy();
        super.onDestroy();
    }

    /**
     * The player gets the back press first. If it returns true, the press is consumed and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A key that handleVolumeKey accepts is consumed here. Any other key falls through to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlayerView.configurationChanged(newConfig);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_down_full_screen_play;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }
}
