/*
 * Builds the "mine" tab: a header that shows either a login prompt or the signed-in user's avatar,
 * name and bio, a grid of menu entries, and a list of courses the user is studying. initView
 * creates the two presenters, sizes both status-bar spacer views to the status-bar height, wires
 * the two adapters and then calls changeUserInfo. For a signed-in user, changeUserInfo hides the
 * course section and asks the user presenter for study data. Results come back through
 * onRequestResult, which fills the course list and shows or hides its section, and a LoginEvent on
 * the main thread reruns changeUserInfo. Most menu and header taps pass through
 * UserHelper.doIfLogin before opening a screen.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.widget.ObservableScrollView;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWOnlineService;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.activity.auth.AuthPageConfig;
import com.tellelor.venus.mvp.activity.mine.CompanyInfoActivity;
import com.tellelor.venus.mvp.activity.mine.FavsActivity;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.mvp.activity.mine.StudyRecordsActivity;
import com.tellelor.venus.mvp.activity.mine.TsukkomiActivity;
import com.tellelor.venus.mvp.activity.mine.UserInfoActivity;
import com.tellelor.venus.mvp.activity.mine.integral.IntegralMainActivity;
import com.tellelor.venus.mvp.activity.mine.order.OrderListActivity;
import com.tellelor.venus.mvp.adapter.entity.MineBlockMenuEntity;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.polyvrtmp.activity.PolyvLoginActivity;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.widget.dialog.ContactDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    /**
     * Spacer at the top of a LinearLayout; initView sets its height to the status-bar height.
     */
    @BindView(R.id.view_status_bar1)
    View mStatusView1;

    /**
     * Takes no arguments and sets nothing, so the fragment depends only on UserHelper state and
     * presenter results.
     */
    public static MineFragment create() {
        return new MineFragment();
    }

    /**
     * Filled by the binding from the transparent color resource; the scroll listener applies it
     * while the scroll position is at or above the top.
     */
    @BindColor(R.color.transparent)
    int transparenc;
    /**
     * Spacer inside a RelativeLayout whose background follows the scroll position through
     * observableScrollViewListener.
     */
    @BindView(R.id.view_status_bar2)
    View mStatusView2;
    /**
     * Status-bar height in pixels. It is the height of both spacers and also the scroll distance
     * over which mStatusView2 fades in.
     */
    private int mHeight;
    private MineBlockAdapter mMineBlockAdapter;
    @BindView(R.id.osv)
    ObservableScrollView mScrollView;
    @BindView(R.id.rv_mine)
    RecyclerView mRvMine;
    private MineStudyAdapter mMineStudyAdapter;
    @BindView(R.id.rv_study)
    RecyclerView mRvStudy;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;

    @BindView(R.id.ll_study)
    LinearLayout mLlStudy;
    /**
     * Written by two paths: the "contact us" menu tap builds a new one, and request code 4370
     * stores the server result.
     */
    private MWOnlineService mContactEntity;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    /**
     * Binds each course to its name, its thumbnail (fit-center) and its study-progress text.
     */
    private static class MineStudyAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        public MineStudyAdapter(List<MWCourse> items) {
            super(R.layout.item_mine_study, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView video = helper.getView(R.id.iv_video);
            helper.setText(R.id.tv_video, item.getCourseName());
            //设置缩略图
            ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), video);
            String study = item.getStudyPercent();
            // A null or empty percentage skips setText, so tv_schedule is left as it already is
            // for that holder.
            if (!TextUtils.isEmpty(study)) {
                helper.setText(R.id.tv_schedule, study);
            }
        }
    }

    /**
     * Each menu entry supplies a label and a drawable resource id for its icon.
     */
    private static class MineBlockAdapter extends BaseQuickAdapter<MineBlockMenuEntity, BaseViewHolder> {

        public MineBlockAdapter(List<MineBlockMenuEntity> items) {
            super(R.layout.item_mine_block, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineBlockMenuEntity item) {
            helper.setText(R.id.tv_type, item.getName());
            helper.setImageResource(R.id.iv_type, item.getImg());
        }
    }

    /**
     * Fades mStatusView2 from transparent to orange over the first mHeight pixels of scroll, then
     * switches to the white drawable.
     */
    final ObservableScrollView.OnObservableScrollViewListener observableScrollViewListener = (x, y, oldX, oldy) -> {
        if (y <= 0) {
            mStatusView2.setBackgroundColor(transparenc);
        } else if (y > 0 && y < mHeight) {
            float scale = y;
            // Alpha grows linearly with scroll; with mHeight 60 and y 30, 255 * 30 / 60 = 127.5,
            // cast to 127, so the bar is about half opaque.
            float alpha = (255 * scale / mHeight);
            mStatusView2.setBackgroundColor(Color.argb((int) alpha, 255, 165, 0));
        } else {
            // Reached once y is at least mHeight, so the bar stays solid white for the rest of the
            // scroll.
            mStatusView2.setBackgroundResource(R.drawable.bg_status_bar_white);
        }
    };

    /**
     * Left empty; loading is started from initView and from onLoginEvent instead.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
    }

    private AppPresenter mAppPresenter;
    private UserPresenter mUserPresenter;

    /**
     * Order matters: the presenters must exist before changeUserInfo, which calls mUserPresenter
     * for a signed-in user.
     */
    @Override
    protected void initView(View root) {
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUserPresenter = new UserPresenter(this, new UserModel());
        //获取状态栏高度
        mHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // The cast requires mStatusView1's parent to be a LinearLayout; a different parent in the
        // layout would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mStatusView1.getLayoutParams();
        //获取当前控件的布局对象
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置当前控件布局的宽度
        params.height = mHeight;
        mStatusView1.setLayoutParams(params);

        // mStatusView2 must sit in a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mStatusView2.getLayoutParams();
        //获取当前控件的布局对象
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置当前控件布局的宽度
        params1.height = mHeight;//设置当前控件布局的高度
        mStatusView2.setLayoutParams(params1);


        // The menu is fixed at creation from getMineBlock(). The course adapter starts with no
        // data and is filled later through setList in onRequestResult.
        mMineBlockAdapter = new MineBlockAdapter(MineBlockMenuEntity.getMineBlock());
        RecyclerViewHelper.initRecyclerViewGridSpace(mContext, mRvMine, mMineBlockAdapter, 3, 0);
        mMineStudyAdapter = new MineStudyAdapter(null);
        // The scroll listener is attached before changeUserInfo, so the fade works whether or not
        // the user is signed in.
        RecyclerViewHelper.initRecyclerViewSpaceH(mContext, mRvStudy, mMineStudyAdapter, 6);

        mScrollView.setOnObservableScrollViewListener(observableScrollViewListener);
        changeUserInfo();

        mMineBlockAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Dispatches on the entry's skip value; values with no case here, such as 2 or 3,
                // do nothing on tap.
                MineBlockMenuEntity entity = (MineBlockMenuEntity) adapter.getItem(position);
                switch (entity.getSkip()) {
                    case 0:
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            startActivity(new Intent(mContext, PolyvLoginActivity.class));
                        }
                        break;
                    case 7://吐槽
                        startActivity(new Intent(mContext, TsukkomiActivity.class));
                        break;
                    case 1://保利威离线缓存课程
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            startActivity(new Intent(mContext, PolyvDownloadActivity.class));
                        }
                        break;
                    case 4://系统通知
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            IntentInsideUtils.intentToSysMessegeActivity(mContext);
                        }
                        break;
                    case 5://做题记录
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            IntentInsideUtils.intentToMineExamH5Activity(mContext, UserHelper.getInstance().getUserId(), UserHelper.getInstance().getUserKey());
                        }
                        break;
                    case 6://证书中心
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            IntentInsideUtils.intentToMineCertificateH5Activity(mContext, UserHelper.getInstance().getUserId(), UserHelper.getInstance().getUserKey());
                        }
                        break;
                    case 8://联系我们
                        // The dialog is given a new MWOnlineService that holds only the number set
                        // on the next lines.
                        mContactEntity = new MWOnlineService();
                        if (mContactEntity != null) {
                            mContactEntity.setShouji("0000-12345678");
                            ContactDialog.with(mContext).setContact(mContactEntity).show();
                        }
                        break;
                    case 9://公司详情
                        startActivity(new Intent(mContext, CompanyInfoActivity.class));
                        break;
                    case 10://积分中心
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            startActivity(new Intent(mContext, IntegralMainActivity.class));
                        }
                        break;
                }
            }
        });

        mMineStudyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The login check runs before the null check, so a signed-out tap only triggers
                // doIfLogin and never reaches the course logic.
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                if (!UserHelper.getInstance().doIfLogin(mContext)) {
                    return;
                }
                if (mwCourse != null) {
                    //根据课程类型进入相应页面
                    if (mwCourse.getIsPassDue() == 0) {
                        // A course with no outer id plays directly. With an outer id, only the
                        // "video" type plays, and every other type shows a single-button notice
                        // telling the user to study on a PC browser.
                        if (!TextUtils.isEmpty(mwCourse.getOuter_course_id())) {
                            String outer_course_type = mwCourse.getOuter_course_type();
                            switch (outer_course_type){
                                case "video":
                                    // Resets the collegeId on the list item itself before passing
                                    // it to skipPlayWithSellType with sell type 3, so the
                                    // adapter's copy is changed too.
                                    mwCourse.setCollegeId(0);
                                    IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 3);
                                    break;
                                default:
                                    TipDialog
                                            .with(mContext)
                                            .message("该课程内容涉及到互动操作，移动端和PAD端无法获得完整体验，目前仅提供PC端学习功能，请使用网页浏览器登录PC端进行学习。")
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void data) {

                                                }
                                            }).singleYesBtn().show();
                                    break;
                            }
                        }else {
                            mwCourse.setCollegeId(0);
                            IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 3);
                        }
                    } else {
                        showToast("课程已过期！");
                    }
                }
            }
        });

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread; when the fragment is detached the event is ignored, and
     * otherwise the header and study list are rebuilt for the new login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (isDetached()) {
            return;
        }
        changeUserInfo();
    }

    /**
     * ll_top, ll_user and ll_user_center share a single target (the user info screen); iv_search
     * is the only entry here that opens without a login check.
     */
    @OnClick({R.id.ll_user_center, R.id.ll_user, R.id.ll_order, R.id.ll_user_fav, R.id.iv_search, R.id.iv_setting, R.id.rl_study, R.id.ll_top})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top:
            case R.id.ll_user:
            case R.id.ll_user_center:
                if (UserHelper.getInstance().doIfLogin(mContext)) {
                    UserInfoActivity.start(mContext, UserHelper.getInstance().getUserId());
                }
                break;
            case R.id.ll_order:
                if (UserHelper.getInstance().doIfLogin(mContext)) {
                    OrderListActivity.start(mContext, UserHelper.getInstance().getUserId());
                }
                break;
            case R.id.ll_user_fav:
                if (UserHelper.getInstance().doIfLogin(mContext)) {
                    FavsActivity.start(mContext);
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.rl_study:
                if (UserHelper.getInstance().doIfLogin(mContext)) {
                    StudyRecordsActivity.start(mContext);
                }
                break;
            case R.id.iv_setting:
                if (UserHelper.getInstance().doIfLogin(mContext)) {
                    SettingActivity.start(mContext, UserHelper.getInstance().getUserId());
                }
                break;

        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Two request codes are handled: 4370 stores the contact entity, and 8749 carries a course
        // page whose study list drives the course section.
        switch (requestCode) {
            //联系方式
            case 4370:
                handleRequestResult(resultCode, result, new OnHandleResult<MWOnlineService>() {
                    @Override
                    public boolean onSuccess(Result<MWOnlineService> result) {
                        mContactEntity = result.getData();
                        return true;
                    }
                });
                break;
            case 8749:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        DataMWCoursePageEntity data = result.getData();
                        // A non-empty list shows the section and replaces the adapter data, while
                        // a null or empty list hides it and clears the adapter. The null checks
                        // cover a result arriving after unbind has nulled the views.
                        List<MWCourse> list = data.getStudylist();
                        if (list != null && list.size() > 0) {
                            if (mLlStudy != null) {
                                mLlStudy.setVisibility(View.VISIBLE);
                            }
                            if (mMineStudyAdapter != null) {
                                mMineStudyAdapter.setList(list);
                            }
                        } else {
                            if (mLlStudy != null) {
                                mLlStudy.setVisibility(View.GONE);
                            }
                            if (mMineStudyAdapter != null) {
                                mMineStudyAdapter.setList(null);
                            }
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Switches the header between the login prompt (mLlTop) and the user block (mLlUser), using
     * UserHelper's cached user.
     */
    private void changeUserInfo() {
        if (UserHelper.getInstance().isLogin()) {
            mLlTop.setVisibility(View.GONE);
            mLlUser.setVisibility(View.VISIBLE);
            User user = UserHelper.getInstance().getUser();
            ImageLoader.loadHead(mContext, user.getAvatar(), mIvHead);
            mTvUserName.setText(user.getShowname());
            if (TextUtils.isEmpty(user.getUserInfo())) {
                // A null or empty bio is replaced with a fixed prompt to fill it in from the
                // personal center.
                mTvDes.setText("你还没有填写个人简介，请进入个人中心设置");
            } else {
                mTvDes.setText(user.getUserInfo());
            }
            // Hidden until a result reaches onRequestResult; the query asks for the course list of
            // this user id, passing 1 as its second argument.
            mLlStudy.setVisibility(View.GONE);
            mUserPresenter.queryStudyWithUid(user.getId(), 1);
        } else {
            mLlTop.setVisibility(View.VISIBLE);
            mLlUser.setVisibility(View.GONE);
            // A signed-out user never sees the course section and triggers no request.
            mLlStudy.setVisibility(View.GONE);
        }

    }

    /**
     * Header views bound by name, filled by changeUserInfo.
     */
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    private boolean sdkAvailable = true;
    // 授权页面配置
    private AuthPageConfig mUIConfig;
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private UMTokenResultListener mCheckListener;
    private String token;
    private UMTokenResultListener mTokenResultListener;
}
