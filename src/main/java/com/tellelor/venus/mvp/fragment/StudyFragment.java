/*
 * Shows the signed-in user's study screen: a refreshable list of bought courses under a header
 * that holds a strip of recent live sessions, plus shortcut buttons to downloads, exams, notes,
 * questions and homework. initView sizes the status-bar spacer, builds the presenter and list
 * manager, then fires two queries. Their answers come back through onRequestResult, keyed by
 * request code, and fill either the course list or the live strip. Pull-to-refresh, the
 * empty/error retry tap and a login event all go through refresh, which re-runs both queries with
 * the current mUid. mUid is set in initView and replaced only in onLoginEvent.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xh.basic.Config;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.common.ExamWebActivity;
import com.tellelor.venus.mvp.activity.study.MyHomeWorkActivity;
import com.tellelor.venus.mvp.activity.study.MyNotesActivity;
import com.tellelor.venus.mvp.activity.study.MyQuestionActivity;
import com.tellelor.venus.mvp.adapter.LiveRecentAdapter;
import com.tellelor.venus.mvp.adapter.MyCourseAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseFragment{

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.view_status_bar)
    View mStatusBar;

    /**
     * Owns the refreshable course list; its adapter comes from the factory registered in initView,
     * and the header is attached only in the after-initialize hook.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MyCourseAdapter> mRecycleManager;
    private RecyclerView mRvLive;
    /**
     * Wrapper around the live strip; it starts hidden and is shown only when the live query
     * returns at least one item.
     */
    private LinearLayout mLlLive;
    private LiveRecentAdapter mLiveRecentAdapter;

    /**
     * User id passed to both queries and built into the certificate URL.
     */
    private int mUid;
    private UserPresenter mPresenter;
    /**
     * Switches the course area between loading, content, empty and error states through
     * MultiStateUtils.
     */
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv ;

    public static StudyFragment create(){
        return new StudyFragment();
    }

    /**
     * Enables EventBus registration, which onLoginEvent depends on to receive login events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_study;
    }

    /**
     * Left empty; loading starts from initView and refresh instead.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView(View view) {
        // Stretches the spacer to full width and to the status bar's height, so content starts
        // below the bar; the cast needs the spacer's parent to be a RelativeLayout, or a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);

        // Must be set before the queries at the end of this method, which pass it.
        this.mUid = UserHelper.getInstance().getUserId();
        mPresenter = new UserPresenter(this, new UserModel());

        // Inflated with no parent, so the root's layout params are not applied until it is added
        // as the list header.
        View mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_study_home, null);
        initHeadView(mHeadView);

        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycleManager.setItemAnimator(new DefaultItemAnimator());
        mRecycleManager.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder()
                .setSpaceSize(10)
                .build());

        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MyCourseAdapter>() {
            @Override
            public MyCourseAdapter create(List<MWCourse> data) {
                return new MyCourseAdapter(data);
            }
        });
        // The header can only be added once the adapter exists, so it is attached in this hook;
        // the cast relies on the factory above returning a MyCourseAdapter.
        mRecycleManager. setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                ((MyCourseAdapter) mRecycleManager.getAdapter()).addHeaderView(mHeadView);
            }
        });
        mRecycleManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A course with an outer id opens in the player only when its outer type is
                // "video"; any other outer type shows a one-button notice dialog instead. A course
                // with no outer id is played directly. Both play paths set collegeId to 0 and pass
                // 2 as the sell type.
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                if (mwCourse != null) {
                    if (!TextUtils.isEmpty(mwCourse.getOuter_course_id())) {
                        switch (mwCourse.getOuter_course_type()) {
                            case "video":
                                mwCourse.setCollegeId(0);
                                IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 2);
                                break;
                            default:
                                // The yes callback does nothing, so this dialog only informs and
                                // launches nothing.
                                TipDialog.with(mContext).message("该课程内容涉及到互动操作，移动端和PAD端无法获得完整体验，目前仅提供PC端学习功能，请使用网页浏览器登录PC端进行学习。").onYes(new SimpleCallback<Void>() {
                                    @Override
                                    public void onResult(Void obj) {

                                    }
                                }).singleYesBtn().show();
                                break;
                        }
                    } else {
                        mwCourse.setCollegeId(0);
                        IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 2);
                    }
                }
            }
        });
        mRecycleManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the certificate button is handled; taps on other child ids fall through the
                // switch.
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_certificate:
                        if (mwCourse!=null){
                            User user = UserHelper.getInstance().getUser();
                            // Fills the graduation URL template with the user id, the customer key
                            // (an empty string when no user is cached) and the course id, all as
                            // strings; for example, uid 42 and course 7 pass "42", the key and
                            // "7".
                            String url = String.format(Config.WEB_APP_GRADUATION,mUid+"",user !=null ? user.getCustomerkey() : "",mwCourse.getId()+"");
                            IntentInsideUtils.intentToZhengShuWebActivity(mContext,url,"结业证书");
                        }
                        break;
                }
            }
        });

        // Tapping the empty or error view retries through refresh.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });

        // Initial load: shows the loading state and fires both queries, without the loading dialog
        // that refresh shows.
        MultiStateUtils.toLoading(msv);
        mPresenter.queryMyCourse(mUid, null);
        mPresenter.queryLiveRecently(mUid);
    }

    private void initHeadView(View headView) {
        mRvLive = headView.findViewById(R.id.rv_live);
        mLlLive = headView.findViewById(R.id.ll_live);
        mLlLive.setVisibility(View.GONE);
        // Starts with no data; setNewInstance fills it when live results arrive.
        mLiveRecentAdapter = new LiveRecentAdapter(null);
        RecyclerViewHelper.initRecyclerViewSpaceH(mContext,
                mRvLive,
                mLiveRecentAdapter,
                10);
        // Live items always go straight to the player, with no outer-course check, again with
        // collegeId 0 and sell type 2.
        mLiveRecentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MWCourse mwCourse = (MWCourse)adapter.getItem(position);
                if (mwCourse != null) {
                    mwCourse.setCollegeId(0);
                    IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 2);
                }
            }
        });
    }

    /**
     * The dialog is dismissed only when the course answer (code 13109) arrives, not the live
     * answer. Status 3 is set on the manager before querying, and the result handlers read the
     * manager's status through isRefreshStatus.
     */
    private void refresh(){
        showLoadingDialog();
        mRecycleManager.setCurrentStatus(3);
        mPresenter.queryMyCourse(mUid, null);
        mPresenter.queryLiveRecently(mUid);
    }

    /**
     * Each shortcut opens its screen only when doIfLogin returns true; otherwise nothing is
     * started here.
     */
    @OnClick({R.id.iv_download, R.id.tv_work, R.id.tv_question, R.id.tv_note, R.id.tv_exam})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                // 我的下载
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    startActivity(new Intent(mContext, PolyvDownloadActivity.class));
                }
                break;
            case R.id.tv_exam:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    ExamWebActivity.launch(getContext());
                }
                break;
            case R.id.tv_note:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    //我的笔记
                    MyNotesActivity.start(getContext());
                }
                break;
            case R.id.tv_question:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    //我的提问
                    MyQuestionActivity.start(getContext());
                }
                break;
            case R.id.tv_work:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    //我的作业
                    MyHomeWorkActivity.start(getContext());
                }
                break;
            default:
        }
    }

    /**
     * Routes presenter answers by request code: 13109 carries the bought-course page and 13136 the
     * live list; any other code is ignored.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode){
            case 13109:
                // Called before the outcome is handled, so the refresh dialog closes on success,
                // failure or error alike.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        List<MWCourse> list = result.getData().getBuycourses();
                        // A non-empty list switches to content and passes the data to the manager
                        // with status 0. A null or empty list passes status 2 and shows the empty
                        // state only while the manager is in refresh status.
                        if (null != list && list.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mRecycleManager.onDataLoadFinish(list, 0);
                        } else {
                            mRecycleManager.onDataLoadFinish(null,2);
                            if(mRecycleManager.isRefreshStatus()){
                                MultiStateUtils.toEmpty(msv);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String msg) {
                        // Shows the error state only during refresh. errCode 201 is treated like
                        // an empty result (status 2) and reported as handled; any other code
                        // passes status 1 and returns false, leaving it unhandled by this
                        // callback.
                        if(mRecycleManager.isRefreshStatus()){
                            MultiStateUtils.toError(msv);
                        }
                        if (errCode == 201) {
                            mRecycleManager.onDataLoadFinish(null,2);
                            return true;
                        }
                        mRecycleManager.onDataLoadFinish(null, 1);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        if(mRecycleManager.isRefreshStatus()){
                            MultiStateUtils.toError(msv);
                        }
                        mRecycleManager.onDataLoadFinish(null, 1);
                        // Marks the load failed with status 1, then falls back to the base
                        // onError.
                        return super.onError(t);
                    }
                });
                break;
            case 13136:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWBannerEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBannerEntity> result) {
                        // Shows the strip only when the list has items; an empty result hides it
                        // again, so a strip shown earlier disappears.
                        List<MWCourse> mwCourseList = result.getData().getLive();
                        if (null != mwCourseList && mwCourseList.size() > 0){
                            mLlLive.setVisibility(View.VISIBLE);
                            mLiveRecentAdapter.setNewInstance(mwCourseList);
                        } else {
                            mLlLive.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Runs on the main thread; re-reads the id so that both queries use the newly signed-in user,
     * then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        mUid = UserHelper.getInstance().getUserId();
        refresh();
    }
}
