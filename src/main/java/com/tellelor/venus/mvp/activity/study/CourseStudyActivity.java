/*
 * Course study screen that plays course videos at the top, with a four-tab pager below (chapters,
 * Q&A, notes, comments) and a bottom action bar whose text follows the selected tab. On creation
 * it sizes the status-bar spacer and the player, wires the player listeners and asks the presenter
 * for the course; the presenter's answers come back through the two onRequestResult overloads,
 * keyed by request code. Chapter fragments reach the activity through EventBus events for
 * selecting or playing a kpoint, and playback branches on the kpoint's video type. While a video
 * plays, an interval timer reports watch time every 30 seconds. After each successful real-name
 * verification, a one-shot timer of face_auth_min minutes pauses playback and starts another
 * verification round through RPVerify.
 */
package com.tellelor.venus.mvp.activity.study;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.delicious.player.media.XHPlayerView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xh.basic_core.adapter.FixedFragmentPagerAdapter;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.RealAuth;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.xh.ushare.UShare;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.AddCourseCommentEvent;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.event.PlayNextVideoEvent;
import com.tellelor.venus.event.PlayVideoEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.MagicIndicatorHelper;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.course.download.DownloadVideoActivity;
import com.tellelor.venus.mvp.fragment.course.CourseInfoCommentFragment;
import com.tellelor.venus.mvp.fragment.study.CourseChaptersFragment;
import com.tellelor.venus.mvp.fragment.study.CourseNotesFragment;
import com.tellelor.venus.mvp.fragment.study.CourseQuestionFragment;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.NetUtil;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.utils.RxTimerUtils;
import com.tellelor.venus.utils.VideoTimerUtils;
import com.tellelor.venus.widget.dialog.CommentDialog;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the loaded course, the selected kpoint and the verification flags in fields that click
 * handlers, presenter results, EventBus handlers and timer actions all read and write.
 */
public class CourseStudyActivity extends XHBaseActivity {

    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.rl_bottom)
    LinearLayout mLlBottom;

    @BindView(R.id.tv_add_comment)
    TextView mTvBottom;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(com.xh.venus.R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.pv_course)
    XHPlayerView mPlayerView;
    @BindView(R.id.rl_auth)
    RelativeLayout mRlAuth;

    @BindView(R.id.ll_video_play)
    LinearLayout mLlVideoPlayView;

    private FixedFragmentPagerAdapter mAdapter;

    /**
     * Tab order must match the fragment list in initViews and the position switches (0 chapters, 1
     * Q&A, 2 notes, 3 comments); the array length also sets the pager's offscreen limit.
     */
    private String[] mTitles = new String[]{
            "章节", "问答", "笔记", "评论"
    };

    /**
     * Read from the launch intent, and 0 when the extra is absent; mCurrentCourse stays null until
     * the course payload arrives, and collecting or downloading does nothing until then.
     */
    private int mCourseId;
    private MWCourse mCurrentCourse;

    /**
     * Taken from UserHelper at creation and read again on every LoginEvent, so requests after a
     * login carry the new user.
     */
    private int mUid, mCollegeId;
    private UserPresenter mUserPresenter;
    private UShareModel mUShareModel;

    /**
     * The kpoint comes from sticky selection or play events; its id is copied into
     * mCurrentKpointId on play or on pressing the bottom button, and 0 there means no chapter has
     * been chosen.
     */
    private MWVideoCourseChildKpoint mCurrentKpoint;
    private int mCurrentKpointId;
    /**
     * Filled by the external-URL result and played by toPlayOutUrl; mVideoRequestNo comes from the
     * course and is sent with every watch-time report.
     */
    private String mCurrentPlayOutUrl;
    private String mVideoRequestNo;

    private int pauseWatch= 0;
    /**
     * Copied from the course; when it is 1 the download icon is hidden and authNeedRealName
     * refuses to play.
     */
    private int need_realname_flag;

    /**
     * Puts the id under the "courseId" key that initViews reads back.
     */
    public static void start(Context context, int courseId) {

        Intent starter = new Intent(context, CourseStudyActivity.class);

        starter.putExtra("courseId", courseId);

        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_study;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Gives the spacer view exactly the status bar's height; onConfigurationChanged hides it
        // in landscape.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        mStatusBar.setLayoutParams(linearParams);

        mUid = UserHelper.getInstance().getUserId();
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mUserPresenter = new UserPresenter(this, new UserModel());

        setToolbarNoTitle();

        mUShareModel = new UShareModel(this);

        FrameLayout.LayoutParams linearParams1 = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();

        // Integer math keeps the player at a 75:42 width-to-height ratio; on a 1080 px wide
        // screen, 1080 * 42 = 45360 and 45360 / 75 = 604 px.
        linearParams1.height = DisplayInfoUtils.getInstance().getWidthPixels() * 42 / 75;
        mPlayerView.setLayoutParams(linearParams1);

        mPlayerView.init();
        mPlayerView.setPlayImageGone();
        mPlayerView.setNeedClickPlay(true);
        mPlayerView.setNoWindowTopBar();

        // Lets the player view update its own controls once the source is ready.
        mPlayerView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mPlayerView.preparedView();
            }
        });
        // On completion, cancels the pending verification timer so no check fires after the video
        // has ended.
        mPlayerView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                RxTimerUtils.cancel();
            }
        });

        // Drives the watch-time reporter: pausing stops it, playing starts it, and completion
        // stops it and sends one last report.
        mPlayerView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                Log.i("TAG","暂停");
                VideoTimerUtils.cancel();
            }

            @Override
            public void onPlay() {
                Log.i("TAG","开始");
                //开启开始定时任务
                VideoTimerUtils.cancel();
                sendWatchTimeTask();

            }

            @Override
            public void onCompletion() {
                Log.i("TAG","完成");
                //执行视频完成任务
                VideoTimerUtils.cancel();
                // The closing report always claims 30 seconds, whatever time has passed since the
                // last tick.
                mUserPresenter.addVideoWatch(mVideoRequestNo, mUid, mCourseId, mCurrentKpointId, 30L);

            }
        });

        // Posts a PlayNextVideoEvent carrying the kpoint that just finished; nothing is posted
        // when no kpoint was ever selected.
        mPlayerView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                if (mPlayerView != null && mCurrentKpoint != null){
                    new PlayNextVideoEvent(mCurrentKpoint).post();
                }
            }
        });

        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());

        mAdapter.setTitles(mTitles);

        // Every fragment gets the same course id, and the order here is the tab order used by both
        // position switches below.
        mAdapter.setFragmentList(
                CourseChaptersFragment.create(mCourseId),
                CourseQuestionFragment.create(mCourseId),
                CourseNotesFragment.create(mCourseId),
                CourseInfoCommentFragment.create(mCourseId)
        );

        // A limit equal to the tab count keeps all four fragments alive, so moving between tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);

        // Callback for taps on the indicator; it uses the same position-to-bottom-bar mapping as
        // onPageSelected so the bar is right however the tab changes.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, Arrays.asList(mTitles), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer position) {
                // The chapters tab has no bottom action; the other tabs show "ask a question",
                // "take notes" or "post a comment", and onClick reads the current item to decide
                // what that button does.
                switch (position) {
                    case 0:
                        mLlBottom.setVisibility(View.GONE);

                        break;

                    case 1:
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("我要提问");
                        break;

                    case 2:
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("记笔记");
                        break;

                    case 3:
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("发表评论");
                        break;
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Same mapping for swipes, which do not go through the indicator callback.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mLlBottom.setVisibility(View.GONE);

                        break;

                    case 1:
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("我要提问");
                        break;

                    case 2:
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("记笔记");
                        break;

                    case 3:
                        mLlBottom.setVisibility(View.VISIBLE);
                        mTvBottom.setText("发表评论");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Hidden at first because the pager opens on the chapters tab.
        mLlBottom.setVisibility(View.GONE);

        // Loads the course; the course branch of onRequestResult fills mCurrentCourse, sharing
        // data and the favourite icon.
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
    }

    @OnClick({R.id.ll_share, R.id.iv_collect,
            R.id.rl_auth, R.id.tv_add_comment, R.id.iv_download})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Needs both a loaded course and a login, and the current isIsfav value decides
                // between adding and cancelling; the matching result branch flips the flag and the
                // icon.
                if (mCurrentCourse != null) {
                    if (UserHelper.getInstance().doIfLogin(this)){
                        if (mCurrentCourse.isIsfav()) {
                            showLoadingDialog("取消收藏中~");
                            mUserPresenter.cancelFav(mUid, mCourseId);
                        } else {
                            showLoadingDialog("收藏中~");
                            mUserPresenter.addFav(mUid, mCourseId);
                        }
                    }
                }
                break;

            // A manual tap on the verification banner asks for a face-verification token; the
            // answer is handled by the extras overload.
            case R.id.rl_auth:
                showLoadingDialog();
                mUserPresenter.queryFaceAuthToken(mUid, "course_face", mCourseId);
                break;

            case R.id.iv_download:
                // Login comes first, then storage permissions; permissionListener opens the
                // download screen when they are granted.
                if (UserHelper.getInstance().doIfLogin(this)){
                    requestAppPermission();
                }
                break;

            case R.id.tv_add_comment:

                // Refreshes the id from the selected kpoint, so a chapter that was selected but
                // never played still counts.
                if (mCurrentKpoint != null){
                    mCurrentKpointId = mCurrentKpoint.getId();
                }

                switch (mViewPager.getCurrentItem()) {
                    case 1:
                        if (UserHelper.getInstance().doIfLogin(this)){
                            // Questions and notes are tied to a chapter, so an id of 0 gives a
                            // "choose a chapter first" toast.
                            if (mCurrentKpointId == 0) {
                                showToast("请先选择章节");
                            } else {
                                CourseQuestionPublishActivity.start(this, mCurrentKpointId, 0);
                            }
                        }
                        break;

                    case 2:
                        if (UserHelper.getInstance().doIfLogin(this)){
                            if (mCurrentKpointId == 0) {
                                showToast("请先选择章节");
                            } else {
                                CourseNotesPublishActivity.start(this, mCurrentKpointId);
                            }
                        }
                        break;

                    // Comments belong to the course rather than a chapter, so only a login is
                    // needed; the comment text goes straight to createCourseComment.
                    case 3:
                        if (UserHelper.getInstance().doIfLogin(this)){
                            CommentDialog.with(this).listener(new CommentDialog.onCommentSendListener() {
                                @Override
                                public void onSend(String comment) {
                                    mUserPresenter.createCourseComment(mUid, mCourseId, 0, comment);
                                }
                            }).show();
                        }


                        break;
                }

                break;
        }
    }

    /**
     * Asks for external storage read and write, showing the permission hint string first.
     */
    private void requestAppPermission(){
        PermissionUtils.requestPermissionWithHintDialog(this,
                ResUtils.getString(R.string.permission_file), permissionListener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * On grant it opens the download screen only when the course has loaded, since it needs the
     * course logo; a denial does nothing.
     */
    PermissionUtils.RequestPermissionListener permissionListener = new PermissionUtils.RequestPermissionListener() {
        @Override
        public void onSuccess() {
            if (mCurrentCourse != null){
                DownloadVideoActivity.start(CourseStudyActivity.this, mCourseId, mCurrentCourse.getInfoLogo());
            }
        }
        @Override
        public void onFailed() {
        }
    };

    /**
     * Dispatches presenter results by request code; each branch hands its typed success handler to
     * handleRequestResult, and every branch but the user-info one closes the loading dialog first.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {

        switch (requestCode) {
            // Stores the returned string as the external play URL, then authNeedRealName sends
            // OUTER kpoints on to toPlayOutUrl.
            case 13148:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        mCurrentPlayOutUrl = result.getData();
                        authNeedRealName();
                        return true;
                    }
                });
                break;

            // Copies the verification interval, the real-name flag and the watch request number
            // from the course, then sets up sharing, the player title and thumbnail, and the
            // favourite icon.
            case 8765:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        mCurrentCourse = result.getData();

                        if (mCurrentCourse != null) {
                            face_auth_min = mCurrentCourse.getFace_auth_min();
                            need_realname_flag = mCurrentCourse.getNeed_realname_flag();
                            if (need_realname_flag == 1){
                                mIvDownload.setVisibility(View.GONE);
                            }
                            mVideoRequestNo = mCurrentCourse.getRequestNo();

                            UShare ushare =  new UShare(1, mCurrentCourse.getId(), mCurrentCourse.getInfoLogo(), mCurrentCourse.getName());
                            ushare.setCoursedes(mCurrentCourse.getTitle());
                            mUShareModel.initShare(ushare);
                            mPlayerView.setTitle(mCurrentCourse.getName());
                            ImageLoader.loadFitCenter(CourseStudyActivity.this, mCurrentCourse.getInfoLogo(), mPlayerView.mPlayerThumb, R.drawable.default_image_horizontal);

                            changeFavState(mCurrentCourse.isIsfav());
                        }
                        return true;
                    }
                });
                break;

            // Adding a favourite also records a "fav" points action; the request is sent only from
            // onClick after mCurrentCourse was checked to be non-null.
            case 8766:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "fav");
                        mCurrentCourse.setIsfav(true);
                        changeFavState(true);
                        return true;
                    }
                });
                break;

            // Cancelling a favourite clears the flag and the icon but records no points action.
            case 8767:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        mCurrentCourse.setIsfav(false);
                        changeFavState(false);
                        return true;
                    }
                });
                break;

            // Replaces the stored user with the fresh one but keeps the local college id and name;
            // a null user leaves the stored user unchanged.
            case 4392:
                handleRequestResult(resultCode, result, new OnHandleResult<User>() {
                    @Override
                    public boolean onSuccess(Result<User> result) {
                        // 更新最新用户信息，保留本地的学院信息
                        User localUser = UserHelper.getInstance().getUser();
                        User user = result.getData().getUserExpandDto();
                        if (user != null) {
                            if (localUser != null) {
                                user.setCollege_id(localUser.getCollege_id());
                                user.setCollege_name(localUser.getCollege_name());
                            }
                            UserHelper.getInstance().update(user);
                        }
                        return true;
                    }
                });
                break;

            // After a comment is posted, records a "comment" points action and posts
            // AddCourseCommentEvent so subscribers can react to the new comment.
            case 13111:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "comment");
                        new AddCourseCommentEvent().post();
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        switch (requestCode) {
            case 13144:
            case 13145: {
                // extras[0] carries the status int; it is read before the handler so the callbacks
                // can capture it, and it later picks the result query and whether the banner is
                // shown.
                int status = (int) extras[0];
                dismissLoadingDialog();

                handleRequestResult(resultCode, result, new OnHandleResult<RealAuth>() {
                    @Override
                    public boolean onSuccess(Result<RealAuth> result) {
                        // Keeps the RealAuth so the RPVerify callback can read its request number;
                        // isSkipToAuth stops onResume from restarting the player while
                        // verification runs. An empty token does nothing.
                        mRealAuth = result.getData();
                        if (mRealAuth != null && !TextUtils.isEmpty(mRealAuth.getToken())){
                            isSkipToAuth = true;
                            RPVerify.start(CourseStudyActivity.this, mRealAuth.getToken(), getALRealIdentityCallback(status));
                        }
                        return true;
                    }
                });

                break;
            }

            case 13146:
            case 13147: {
                int status = (int) extras[0];
                dismissLoadingDialog();

                handleRequestResult(resultCode, result, new OnHandleResult<Boolean>() {
                    @Override
                    public boolean onSuccess(Result<Boolean> result) {
                        // On success the first verification refreshes user info, plays the
                        // selected kpoint and starts the interval timer. Later ones hide the
                        // banner for status 2, play only when a play event started this, resume
                        // the player and restart the timer. A failure leaves isSkipToAuth set, so
                        // onResume will not resume the player.
                        if (result.getData()){
                            isSkipToAuth = false;
                            showProgressSuccess("实名认证成功!", 3000L);

                            if (isFirstAuth){
                                isFirstAuth = false;

                                mUserPresenter.queryUserInfo(mUid);
                                if (mCurrentKpoint != null) {
                                    toPlay();
                                }
                                requestAuthTask();
                            }else {
                                if (status == 2) mRlAuth.setVisibility(View.GONE);
                                if (isClickToPlayVideo) {
                                    toPlay();
                                    isClickToPlayVideo = false;
                                }
                                if (mPlayerView != null) {
                                    mPlayerView.onActivityResume();
                                }
                                requestAuthTask();
                            }
                        }else {
                            if (status == 2 && !isFirstAuth) {
                                mRlAuth.setVisibility(View.VISIBLE);
                            }
                            showProgressError("实名认证失败!", 3000L);
                        }
                        return true;
                    }
                });
                break;
            }
        }
    }

    /**
     * isFirstAuth stays true until the first successful verification; face_auth_min is the
     * verification interval in minutes; isClickToPlayVideo is set by play events and cleared once
     * a post-verification play has used it.
     */
    private boolean isFirstAuth = true;
    private int face_auth_min;
    private boolean isClickToPlayVideo = false;

    private boolean isSkipToAuth;

    /**
     * The only place the favourite icon is set, so the icon follows whatever value the callers
     * pass.
     */
    private void changeFavState(boolean isFav) {
        mIvCollect.setImageResource(isFav ? R.drawable.ic_course_is_collect : R.drawable.ic_course_not_collect);
    }

    /**
     * Sticky, so the last kpoint posted before this activity registered is still delivered to it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void kpointSelectEvent(MWVideoCourseChildKpoint kpoint) {
        mCurrentKpoint = kpoint;
    }

    /**
     * After a login, re-reads the ids and reloads the course, whose favourite state depends on the
     * user, and the user info.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        mUid = UserHelper.getInstance().getUserId();
        mCollegeId = UserHelper.getInstance().getUserCollegeId();

        showLoadingDialog();
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
        mUserPresenter.queryUserInfo(mUid);
    }

    /**
     * Sticky play request: it stores the kpoint and, once logged in, fetches an external URL first
     * for OUTER or goes straight to authNeedRealName for BAOLI; any other non-empty type does
     * nothing, and an empty type shows an error toast.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void playVideoEvent(PlayVideoEvent event) {
        isClickToPlayVideo = true;
        mCurrentKpoint = event.getMwVideoCourseChildKpoint();
        mCurrentKpointId = mCurrentKpoint.getId();

        if (UserHelper.getInstance().doIfLogin(this)){
            String liveType = mCurrentKpoint.getVideotype();
            if (!TextUtils.isEmpty(liveType)){
                switch (liveType){
                    case "OUTER":
                        showLoadingDialog();
                        mUserPresenter.queryCourseOutUrl(mCurrentKpoint.getId(), mUid);
                        break;

                    case "BAOLI":
                        authNeedRealName();
                        break;
                }
            }else {
                showToast("播放类型设置错误!");
            }
        }
    }

    /**
     * A real-name flag of 1 stops playback with a toast; otherwise it plays by type, through the
     * fetched URL for OUTER or the kpoint's own URL for BAOLI.
     */
    private void authNeedRealName(){
        String liveType = mCurrentKpoint.getVideotype();

        if (need_realname_flag == 1){
            showToast("人脸识别功能未配置!");
            return;
        }

        if (!TextUtils.isEmpty(liveType)){
            switch (liveType){
                case "OUTER":
                    toPlayOutUrl();
                    break;

                case "BAOLI":
                    toPlay();
                    break;
            }
        }else {
            showToast("播放类型设置错误!");
        }
    }

    private void toPlayOutUrl(){

        // An empty URL shows a "content not updated yet" toast; otherwise it records a watch
        // action, sets the title and starts the source, passing whether Wi-Fi is connected.
        if (!TextUtils.isEmpty(mCurrentPlayOutUrl)){
            mUserPresenter.addUserActionRecord("watch", "" + mCurrentKpoint.getId());
            mPlayerView.setTitle(mCurrentKpoint.getName());
            mPlayerView.setVideoOutUrl(mCurrentPlayOutUrl, NetUtil.isWifiConnected(this));
            mPlayerView.start();
        }else {
            showToast("内容暂未更新，敬请期待");
        }
    }


    private void toPlay(){
        // Same steps as toPlayOutUrl, but the source is the kpoint's own video URL and goes to
        // setVideoSource.
        if (!TextUtils.isEmpty(mCurrentKpoint.getVideourl())){
            mUserPresenter.addUserActionRecord("watch", "" + mCurrentKpoint.getId());
            mPlayerView.setTitle(mCurrentKpoint.getName());
            mPlayerView.setVideoSource(mCurrentKpoint.getVideourl(), NetUtil.isWifiConnected(this));
            mPlayerView.start();
        }else {
            showToast("内容暂未更新，敬请期待");
        }
    }

    private void requestAuthTask(){
        // Delay in milliseconds; with face_auth_min 5 it is 5 * 60 * 1000 = 300000 ms, and with 0
        // the delay passed is 0.
        RxTimerUtils.timer(face_auth_min * 60 * 1000, actionAuthUser);
    }

    private void sendWatchTimeTask(){
        // The first report comes 30 s after play starts and then every 30 s, and each report
        // claims 30 seconds.
        VideoTimerUtils.interval(30000L ,30000L, actionAddWatchTime);
    }

    /**
     * Pauses playback and asks for a new token; the token and result branches then restart this
     * timer after each success, which repeats the check.
     */
    RxTimerUtils.RxAction actionAuthUser = new RxTimerUtils.RxAction() {
        @Override
        public void action(long number) {
            if (mPlayerView != null){
                mPlayerView.pause();
            }
            showLoadingDialog();
            mUserPresenter.queryFaceAuthToken(mUid, "course_face", mCourseId);
        }
    };

    VideoTimerUtils.RxAction actionAddWatchTime = new VideoTimerUtils.RxAction() {
        @Override
        public void action(long number) {
            // Reads mCurrentKpointId at each tick, so the report follows whichever chapter is
            // current at that moment.
            mUserPresenter.addVideoWatch(mVideoRequestNo, mUid, mCourseId, mCurrentKpointId, 30L);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while verification is pending, so the video does not restart behind the
        // verification screen; a successful result resumes it instead.
        if (mPlayerView != null && !isSkipToAuth){
            mPlayerView.onActivityResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayerView != null){
            mPlayerView.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before the player is destroyed, so no timer action reaches a
        // released player; the share model is released after super.onDestroy.
        RxTimerUtils.cancel();
        VideoTimerUtils.cancel();
        if (mPlayerView != null){
            mPlayerView.onDestroy();
        }
        super.onDestroy();
        mUShareModel.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share model, which handles the results of share
        // screens.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player gets first claim on the back key; the activity only finishes when the player
        // does not consume it.
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player first; unhandled keys fall through to the default handling.
        if (mPlayerView.handleVolumeKey(keyCode)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 2 横屏， 1竖屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mToolbar.setVisibility(View.VISIBLE);
            mStatusBar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mToolbar.setVisibility(View.GONE);
            mStatusBar.setVisibility(View.GONE);
        }

        mPlayerView.configurationChanged(newConfig);
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    /**
     * Holds the token and request number from the latest token result; the RPVerify callback reads
     * the request number when verification ends.
     */
    private RealAuth mRealAuth;

    /**
     *  阿里云认证回调
     */
    private RPEventListener getALRealIdentityCallback(int status) {
        // Whatever result the SDK reports, the outcome is checked on the server: status 1 queries
        // the real-name result, any other status the face result, and both are handled by the
        // result branch of the extras overload.
        return new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String message) {
                showLoadingDialog();
                if (status == 1){
                    mUserPresenter.queryRealAuthResult(mUid, mRealAuth.getRequestNo());
                }else {
                    mUserPresenter.queryFaceAuthResult(mUid, mRealAuth.getRequestNo());
                }
            }
        };
    }

}
