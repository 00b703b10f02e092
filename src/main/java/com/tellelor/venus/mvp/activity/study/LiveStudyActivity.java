/*
 * Shows one live course. It reads the course id from the launching intent, sizes a 16:9 player and
 * asks UserPresenter for the live info. The reply fills in the player title, the thumbnail and an
 * introduction page. Replies come back through onRequestResult, keyed by request code; the
 * live-info reply stores mCurrentLiveEntity and mCurrentLiveCourse, which the play click, the
 * watch-time reports and the play-auth handler all read. Tapping play requests a play auth for the
 * default kpoint, and its success sets the video source and starts the player. While the video
 * plays, a repeating timer reports watched time; pause, completion and destroy cancel it.
 */
package com.tellelor.venus.mvp.activity.study;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.delicious.player.media.XHPlayerView;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.LiveEntity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWCourseVideo;
import com.xh.repository.net.Result;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.MagicIndicatorHelper;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.fragment.course.CourseInfoIntroduceFragment;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.NetUtil;
import com.tellelor.venus.utils.VideoTimerUtils;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveStudyActivity extends XHBaseActivity {

    @BindView(R.id.view_status_bar)
    View mStatusBar;

    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.pv_course)
    XHPlayerView mPlayerView;
    @BindView(R.id.ll_video_play)
    LinearLayout mLlVideoPlayView;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * This id comes from a different R class than the other bindings; the layout must still
     * contain a view with it, or binding fails.
     */
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;

    private UShareModel mUShareModel;
    /**
     * Null until a successful live-info reply arrives; the play click and the watch-time reports
     * return early while it is null.
     */
    private LiveEntity mCurrentLiveEntity;
    private MWCourse mCurrentLiveCourse;

    /**
     * mCourseId is 0 when the intent lacks the extra, mKpointId is set just before each play-auth
     * request, and mVideoRequestNo comes from the course and goes with every watch report.
     */
    private int mCourseId;
    private int mUid;
    private int mCollegeId;
    private int mKpointId;
    private String mVideoRequestNo;

    private CourseInfoIntroduceFragment mCourseInfoIntroduceFragment;
    /**
     * One title, so the pager holds one page and the offscreen limit set below is 1.
     */
    private String[] mTitles = new String[]{"介绍"};
    private FixedFragmentPagerAdapter mAdapter;
    private UserPresenter mUserPresenter;

    /**
     * The extra key must match the one initViews reads back, or the course id arrives as 0.
     */
    public static void start(Context context, int courseId) {
        Intent starter = new Intent(context, LiveStudyActivity.class);
        starter.putExtra("courseId", courseId);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_live_study;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Sizes the placeholder view to the real status bar height; the cast requires its parent
        // to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        mStatusBar.setLayoutParams(layoutParams);

        // User id and college id are read once here and reused for every request this screen
        // sends.
        mUid = UserHelper.getInstance().getUserId();
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        mCourseId = getIntent().getIntExtra("courseId", 0);

        mUserPresenter = new UserPresenter(this, new UserModel());
        setToolbarNoTitle();
        mUShareModel = new UShareModel(this);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        // Keeps the player at 16:9 of the screen width: on a 1080 px wide screen, 1080 * 9 / 16
        // gives 607 after integer division.
        layoutParams1.height = DisplayInfoUtils.getInstance().getWidthPixels() * 9 / 16;
        mPlayerView.setLayoutParams(layoutParams1);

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

        // These callbacks drive watch-time reporting: play restarts the repeating timer, pause
        // stops it, and completion stops it and sends one last report.
        mPlayerView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                Log.i("TAG", "暂停");
                VideoTimerUtils.cancel();
            }

            @Override
            public void onPlay() {
                Log.i("TAG", "开始");
                // Cancelling first keeps a second play event from stacking another repeating timer
                // on the first.
                VideoTimerUtils.cancel();
                sendWatchTimeTask();

            }

            @Override
            public void onCompletion() {
                Log.i("TAG", "完成");
                VideoTimerUtils.cancel();
                if (mCurrentLiveEntity == null) {
                    return;
                }
                // Sends a fixed 30 for the default kpoint, the same values each timer tick sends.
                mUserPresenter.addVideoWatch(mVideoRequestNo, mUid, mCourseId
                        , mCurrentLiveEntity.getDefaultKpointId(), 30);
            }
        });

        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        // The fragment reference is kept so the live-info reply can push the introduction HTML
        // into it.
        mCourseInfoIntroduceFragment = CourseInfoIntroduceFragment.create();
        mAdapter.setFragmentList(mCourseInfoIntroduceFragment);

        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, Arrays.asList(mTitles), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
            }
        });

        // The reply to this request arrives in onRequestResult under code 8772 and fills in the
        // screen.
        mUserPresenter.querLiveInfo(mUid, mCourseId, mCollegeId);

    }

    /**
     * Five views route here, but only the play text acts. It needs the live info loaded, and it
     * stops with a toast while the course's play status is 1.
     */
    @OnClick({R.id.iv_download, R.id.iv_collect, R.id.iv_share, R.id.tv_video_play, R.id.ll_video_play})
    void onClick(View view) {
        if (view.getId() == R.id.tv_video_play) {
            if (mCurrentLiveEntity == null) {
                return;
            }

            if (mCurrentLiveCourse != null) {
                if (mCurrentLiveCourse.getLivePlayStau() == 1) {
                    showToast("直播暂未开始，敬请期待");
                    return;
                }
            }
            // The kpoint is saved and sent with the play-auth request, whose reply arrives under
            // code 13121.
            mKpointId = mCurrentLiveEntity.getDefaultKpointId();
            mUserPresenter.queryWebcastPlayAuth(mUid, mKpointId);
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Codes not listed here fall through with no action.
        switch (requestCode) {
            // live info query
            case 8772:
                // The loading dialog is hidden whatever the result code.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<LiveEntity>() {
                    @Override
                    public boolean onSuccess(Result<LiveEntity> result) {

                        // Null data or a null course leaves the screen unchanged, yet onSuccess
                        // still returns true.
                        mCurrentLiveEntity = result.getData();
                        if (mCurrentLiveEntity != null) {
                            mCurrentLiveCourse = mCurrentLiveEntity.getCourse();
                            if (mCurrentLiveCourse != null) {
                                mVideoRequestNo = mCurrentLiveCourse.getRequestNo();
                                //直播未开始
                                if (mCurrentLiveCourse.getLivePlayStau() == 1) {
                                    // Status 1 shows a one-button notice with the start time; the
                                    // title, thumbnail and introduction are still filled in
                                    // afterwards.
                                    TipDialog.with(LiveStudyActivity.this).message("直播暂未开始，敬请期待!\n直播开始时间：\n" + mCurrentLiveCourse.getLiveBeginTime())
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void data) {

                                                }
                                            }).singleYesBtn().show();
                                }
                                mPlayerView.setTitle(mCurrentLiveCourse.getName());
                                ImageLoader.loadFitCenter(LiveStudyActivity.this, mCurrentLiveCourse.getInfoLogo(), mPlayerView.mPlayerThumb, R.drawable.default_image_horizontal);


                                //课程介绍
                                String courseIntroduceHtmlData = mCurrentLiveCourse.getApp_context();
                                // Null or empty HTML leaves the introduction page as it was.
                                if (!TextUtils.isEmpty(courseIntroduceHtmlData)) {
                                    mCourseInfoIntroduceFragment.onCourseInfoEvent(courseIntroduceHtmlData);
                                }
                            }
                        }
                        return true;
                    }
                });
                break;


            // webcast play auth query
            case 13121:
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourseVideo>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseVideo> result) {
                        // Failure is left to handleRequestResult, so this call always passes true
                        // and a null message.
                        showWebcastPlayAuth(true, null, result.getData());
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * On success it records a watch action for the default kpoint, hides the play overlay and
     * starts the returned URL, passing whether Wi-Fi is connected; on failure it shows the overlay
     * again and toasts the message.
     */
    public void showWebcastPlayAuth(boolean isSuccessed, String message, MWCourseVideo videoEntity) {
        if (isSuccessed) {

            mUserPresenter.addUserActionRecord("watch", mCurrentLiveEntity.getDefaultKpointId() + "");

            mLlVideoPlayView.setVisibility(View.GONE);
            String url = videoEntity.getVideoUrl();
            mPlayerView.setVideoSource(url, NetUtil.isWifiConnected(this));
            mPlayerView.start();
        } else {
            mLlVideoPlayView.setVisibility(View.VISIBLE);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the share model, whatever the request code.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPlayerView.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the player is torn down, so no later tick reaches
        // addVideoWatch.
        VideoTimerUtils.cancel();
        mPlayerView.onDestroy();
        super.onDestroy();
        mUShareModel.release();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //事件交给播放器去处理
        if (mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private int pauseWatch = 0;

    /**
     * Each tick sends the same report as completion; ticks that fire before the live info arrives
     * are dropped.
     */
    VideoTimerUtils.RxAction actionAddWatchTime = new VideoTimerUtils.RxAction() {
        @Override
        public void action(long number) {
            if (mCurrentLiveEntity == null) {
                return;
            }
            mUserPresenter.addVideoWatch(mVideoRequestNo, mUid, mCourseId
                    , mCurrentLiveEntity.getDefaultKpointId(), 30);
        }
    };

    private void sendWatchTimeTask() {
        // Starts the repeating report with 30000 as both arguments; onPlay cancels any earlier
        // timer before calling this.
        VideoTimerUtils.interval(30000, 30000, actionAddWatchTime);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the toolbar and status-bar spacer, and landscape hides both; any other
        // orientation leaves them as they are, and the player is told of the change afterwards.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.VISIBLE);
            mStatusBar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mToolbar.setVisibility(View.GONE);
            mStatusBar.setVisibility(View.GONE);
        }
        mPlayerView.configurationChanged(newConfig);
    }

    private void startPlayVideo(int kpointId, String title, String url) {
        mPlayerView.setTitle(title);
        mPlayerView.setVideoSource(url, NetUtil.isWifiConnected(this));
        mPlayerView.start();
    }

}
