/*
 * Drives the home screen: one RecyclerView of mixed sections, seeded with five placeholder rows,
 * filled by presenter responses and kept in step with a tab bar. initView sizes the status-bar
 * spacer, builds the presenter, wires the list in initContentView and then calls refresh, which
 * asks for the banner, the section layout and, when a user is logged in, the user info. Results
 * come back through the two onRequestResult overloads, keyed by request code; the layout result
 * fans out into more per-section and per-tab course queries, whose results update the adapter.
 * Scrolling the list selects the matching tab, and tab click events scroll the list, with
 * needMoveToTop and mIndex finishing a scroll once the new layout is in place.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWPage;
import com.xh.repository.entity.MWTab;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataHomeFormatEntity;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.HomeTabClickEvent;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.activity.home.HomeMultipleListActivity;
import com.tellelor.venus.mvp.activity.live.LiveHomeActivity;
import com.tellelor.venus.mvp.adapter.NewHomeDataItemAdapter;
import com.tellelor.venus.mvp.adapter.entity.HomeItemEntity;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.utils.PreferencesUtils;
import com.tellelor.venus.widget.MWHomeTabLayout;
import com.tellelor.venus.widget.dialog.PermissionAuthHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面之首页
 */

public class HomeFragment extends BaseFragment {
    /**
     * Spacer at the top of the layout; initView sets its height to the system status bar height so
     * content starts below the bar.
     */
    @BindView(R.id.view_status_bar)
    View mStatusBar;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    @BindView(R.id.tab_home)
    MWHomeTabLayout mTabLayout;

    @BindView(R.id.tv_unread_num)
    TextView mTvUnreadNum;

    /**
     * Owns the list data, adapter and pull-to-refresh state. Every adapter cast below assumes the
     * adapter it creates is the NewHomeDataItemAdapter built in initContentView.
     */
    private RefreshRecycleViewManager<HomeItemEntity, BaseViewHolder, NewHomeDataItemAdapter> mPageManager;

    /**
     * Factory with no arguments; all state is set up later in initView.
     */
    public static HomeFragment create() {
        return new HomeFragment();
    }

    /**
     * Id of the logged-in user, re-read from UserHelper on login and on each refresh; 0 is treated
     * as not logged in, so no user-info query is made.
     */
    private int mUid;

    private UserPresenter mUserPresenter;

    /**
     * Set when a jump scrolled with scrollToPosition, which only brings the target into view. The
     * scroll-change listener then clears it and scrolls the target row mIndex to the top.
     */
    private boolean needMoveToTop;
    private int mIndex;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * True while the RecyclerView is dragging or settling. Tab click events are ignored in that
     * state so that a jump does not fight a running scroll.
     */
    private boolean isScroll;

    /**
     * Main-thread handler used only for the delayed permission prompt; onDestroyView clears it so
     * the prompt cannot run after the view is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Kept in a field so onDestroyView can unregister it from the view tree observer.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    @Subscribe
    public void onHomeTabClickEvent(HomeTabClickEvent event) {
        // A type of 0 means the first tab and always jumps to row 0.
        int type = event.type;
        // Events that arrive mid-scroll are dropped, not queued.
        if (!isScroll) {
            List<HomeItemEntity> datas = mPageManager.getDatas();
            int active = 0;
            if (type != 0) {
                // Scans every row and keeps the last type-5 row whose tab position equals the
                // event type. Example: if row 7 is type 5 with tab position 2, an event of type 2
                // gives active = 7. When nothing matches, active stays 0 and the list goes back to
                // the top.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getItemType() == 5) {
                        int position = ((MWTab) datas.get(i).getData()).getPosition();
                        if (position == type) {
                            active = i;
                        }
                    }
                }
            }
            moveToPosition(active);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Re-reads the id because the one cached in initView may predate the login; the user-info
        // result is handled under request code 4392.
        mUid = UserHelper.getInstance().getUserId();
        if (mUid != 0) {
            mUserPresenter.queryUserInfo(mUid);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {

    }

    /**
     * Order matters here: the presenter has to exist before initContentView, because
     * initContentView ends by calling refresh, which uses it.
     */
    @Override
    protected void initView(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);

        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());

        initContentView();
        // The permission prompt waits one second after the view is built and runs on the main
        // thread through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAppPermission();
            }
        }, 1000);
    }

    /**
     * All three callbacks do nothing, so the result of the permission request does not change this
     * screen.
     */
    PermissionUtils.RequestPermissionGoListener permissionListener = new PermissionUtils.RequestPermissionGoListener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed() {

        }

        @Override
        public void onGoSetting() {

        }
    };

    /**
     * Shows the hint dialog until the user leaves it through onExit, which stores the
     * homemaindialog flag so the dialog never appears again. Choosing to continue instead runs the
     * system request and leaves the flag unset. The method also returns at once whenever
     * checkPermission reports true for the two storage permissions.
     */
    private void requestAppPermission() {
        if (!PreferencesUtils.getBoolean(mContext, "homemaindialog", false)) {
            if (PermissionUtils.checkPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
                return;
            PermissionAuthHintDialog.show(mContext, ResUtils.getString(R.string.permission_file), new PermissionAuthHintDialog.CompleteCallback() {
                @Override
                public void onComplete() {
                    PermissionUtils.requestPermissionWithOne(mContext, "homemain",
                            permissionListener, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                }

                @Override
                public void onExit() {
                    PreferencesUtils.putBoolean(mContext, "homemaindialog", true);
                }
            });
        }
    }

    /**
     * Puts row index at the top of the list in one of three ways, depending on where it sits
     * relative to the visible rows.
     */
    private void moveToPosition(int index) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // The target is at or above the first visible row. scrollToPosition brings it into view,
        // and for any index but 0 the flag makes the scroll-change listener align it exactly. Row
        // 0 needs no follow-up because nothing can sit above it.
        if (index <= firstItem) {
            mRefreshRecycleView.getRecyclerView().scrollToPosition(index);
            if (index != 0) {
                this.mIndex = index;
                needMoveToTop = true;
            }
        } else if (index <= lastItem) {
            int top = mRefreshRecycleView.getRecyclerView().getChildAt(index - firstItem).getTop();
            mRefreshRecycleView.getRecyclerView().scrollBy(0, top);
        } else {
            mRefreshRecycleView.getRecyclerView().scrollToPosition(index);
            this.mIndex = index;
            needMoveToTop = true;
        }
        // Logs only the current row count, at error level.
        KLog.e(mPageManager.getDatas().size() + "");
    }

    private void initContentView() {
        // Keeps up to 20 offscreen rows built so that scrolling back does not rebind the heavy
        // section rows.
        mRefreshRecycleView.getRecyclerView().setItemViewCacheSize(20);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The LinearLayoutManager is kept in a field because moveToPosition and the scroll-change
        // listener query visible positions through it.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, mLinearLayoutManager);

        mRefreshRecycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, dragging or settling, counts as scrolling for
                // onHomeTabClickEvent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    isScroll = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Guards against reading a row before any data exists.
                if (mPageManager.getDatas() == null || mPageManager.getDatas().size() <= 0) return;
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Only the first visible row decides the tab. A type-6 row selects the tab at its
                // MWTab position, and any other row selects tab 0. The isSelected checks keep
                // select from running on every scroll frame.
                HomeItemEntity homeItemEntity = mPageManager.getData(lm.findFirstVisibleItemPosition());
                if (homeItemEntity.getItemType() == 6) {
                    MWTab mwTab = (MWTab) homeItemEntity.getData();
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(mwTab.getPosition());
                    if (tabAt != null && !tabAt.isSelected()) {
                        tabAt.select();
                    }
                } else {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
                    if (tabAt != null && !tabAt.isSelected()) {
                        tabAt.select();
                    }
                }
            }
        });


        // Fires after every scroll of the view tree, including the one started by scrollToPosition
        // in moveToPosition. The flag is cleared before scrollBy so the scroll that scrollBy
        // causes does not start another correction.
        mRefreshRecycleView.getRecyclerView().getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (needMoveToTop) {
                    needMoveToTop = false;
                    int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int n = mIndex - firstItem;
                    // Child views are indexed from the first visible row; the bounds check skips
                    // the correction when the target row has no laid-out child.
                    if (n >= 0 && n < mRefreshRecycleView.getRecyclerView().getChildCount()) {
                        int top = mRefreshRecycleView.getRecyclerView().getChildAt(n).getTop();
                        mRefreshRecycleView.getRecyclerView().scrollBy(0, top);
                    }
                }
            }
        });

        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The action depends on both the tapped child view and the row's view type; taps
                // on other ids and types do nothing.
                int itemType = adapter.getItemViewType(position);
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.rl_play_more:
                    case R.id.ll_more:
                        // More buttons: types 3, 4 and 6 open the full list for the row's tab by
                        // name and id, and type 2 opens the live home screen.
                        switch (itemType) {
                            case 3:
                            case 4:
                            case 6:
                                MWTab mwTab = (MWTab) ((HomeItemEntity) mPageManager.getData(position)).getData();
                                HomeMultipleListActivity.launch(mContext, mwTab.getName(), mwTab.getId(), 1);
                                break;
                            case 2:
                                LiveHomeActivity.start(mContext);
                                break;
                            default:
                                break;
                        }
                        break;
                    case R.id.rl_module_refresh:
                        // Refresh buttons step through a tab's pages and wrap around. Example:
                        // page 2 of 3 asks for page 3; page 3 of 3 goes back to page 1; page 1 of
                        // 1 only shows the no-more message, because the break leaves the inner
                        // switch before any request. The loading dialog shown here is dismissed by
                        // the matching result handler.
                        switch (itemType) {
                            case 3:
                                MWTab mwTab = (MWTab) ((HomeItemEntity) mPageManager.getData(position)).getData();
                                MWPage mwPage = mwTab.getPage();
                                if (mwPage.getCurrentPage() < mwPage.getTotalPageSize()) {
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeRecommendList1(0, mwTab.getId(), mwPage.getCurrentPage() + 1, mwTab);
                                } else {
                                    if (mwPage.getCurrentPage() == 1) {
                                        showProgressSuccess("没有更多了");
                                        break;
                                    }
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeRecommendList1(0, mwTab.getId(), 1, mwTab);
                                }
                                break;
                            // Type-6 rows pass their adapter position along with the tab, so the
                            // result handler can rebind just that row.
                            case 6:
                                MWTab mwTabCourse = (MWTab) ((HomeItemEntity) mPageManager.getData(position)).getData();
                                MWPage mwPageCourse = mwTabCourse.getPage();
                                if (mwPageCourse.getCurrentPage() < mwPageCourse.getTotalPageSize()) {
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeTabModuleChange(0, mwTabCourse.getId(), mwPageCourse.getCurrentPage() + 1, position, mwTabCourse);
                                } else {
                                    if (mwPageCourse.getCurrentPage() == 1) {
                                        showProgressSuccess("没有更多了");
                                        break;
                                    }
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeTabModuleChange(0, mwTabCourse.getId(), 1, position, mwTabCourse);
                                }

                            // Case 6 has no break of its own and runs into this default, which
                            // only leaves the inner switch.
                            default:
                                break;
                        }
                        break;
                }
            }
        });

        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Status 3 marks a pull-to-refresh in progress. The banner, live-course and layout
                // result handlers check it and end the refresh animation on success.
                mPageManager.setCurrentStatus(3);
                refresh();
            }
        });

        // The adapter factory and the seed rows are set before earlyInit, and refresh comes last
        // so that responses always find the adapter in place.
        mPageManager.setAdapterCreate(items -> new NewHomeDataItemAdapter(items));
        mPageManager.setDatas(initDatas());
        mPageManager.setHoldData(true);
        mPageManager.earlyInit();
        mRefreshRecycleView.getRecyclerView().setHasFixedSize(true);
        refresh();
    }

    /**
     * Requests the banner and the section layout. The layout reply triggers the per-section and
     * per-tab course requests, and the user-info request is made only when the stored id is
     * non-zero.
     */
    private void refresh() {
        mUserPresenter.getHomeBanner();
        mUserPresenter.queryHomeRecommendClassifyWithCollege(0);
        mUid = UserHelper.getInstance().getUserId();

        if (mUid != 0) {
            mUserPresenter.queryUserInfo(mUid);
        }

    }

    /**
     * Five rows of view types 20 to 24, added in that order, so the list has its section rows in
     * place before any response arrives.
     */
    private List<HomeItemEntity> initDatas() {
        List<HomeItemEntity> items = new ArrayList<>();
        items.add(new HomeItemEntity(20));
        items.add(new HomeItemEntity(21));
        items.add(new HomeItemEntity(22));
        items.add(new HomeItemEntity(23));
        items.add(new HomeItemEntity(24));
        return items;
    }

    /**
     * Message and history need a login, and the navigation happens only when doIfLogin returns
     * true. Search opens without a login.
     */
    @OnClick({R.id.rl_message, R.id.rl_history, R.id.ll_srearch})
    void onClick(View view) {
        switch (view.getId()) {
            // 消息
            case R.id.rl_message:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    IntentInsideUtils.intentToSysMessegeActivity(mContext);
                }
                break;
            // 观看记录
            case R.id.rl_history:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    //跳转到观看记录界面
                    IntentInsideUtils.intentToWatchingHistoryActivity(mContext);
                }
                break;
            //搜索
            case R.id.ll_srearch:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the pending permission runnable and the scroll-change listener before the view goes
     * away. ViewTreeObserver throws on calls made after it stops being alive, hence the isAlive
     * check.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        if (mScrollChangedListener != null && mRefreshRecycleView != null) {
            ViewTreeObserver observer = mRefreshRecycleView.getRecyclerView().getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(mScrollChangedListener);
            }
            mScrollChangedListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Handles replies whose requests carried extras, cast back in the order the presenter call
     * received them. Each course handler stores the returned page info on the tab every time, but
     * replaces its courses and updates the adapter only when the list is non-empty, so an empty
     * page keeps the old courses while the page count still changes.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result, Object... extras) {
        switch (requestCode) {
            // 第一个模块换一批
            case 8738: {
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        MWTab mwTab = (MWTab) extras[0];
                        List<MWCourse> mwCourses = result.getData().getCourseList();
                        mwTab.setPage(result.getData().getPage());
                        if (mwCourses != null && mwCourses.size() > 0) {
                            mwTab.setCourses(mwCourses);
                            ((NewHomeDataItemAdapter) (mPageManager.getAdapter())).updateLiveDatas(mwTab);
                        }
                        return true;
                    }
                });
                break;
            }
            // 分类标签下的课程
            case 8742:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        MWTab mwTab = (MWTab) extras[0];
                        List<MWCourse> mwCourses = result.getData().getCourseList();
                        mwTab.setPage(result.getData().getPage());
                        if (mwCourses != null && mwCourses.size() > 0) {
                            mwTab.setCourses(mwCourses);
                            ((NewHomeDataItemAdapter) (mPageManager.getAdapter())).updateTabDatas(mwTab);
                        }
                        return true;
                    }
                });
                break;
            // 首页模块布局
            case 8743:
                // The layout reply lists up to three fixed sections and a set of tabs. A section
                // that is missing is cleared in the adapter with null, and each one that is
                // present starts its own page-1 course query.
                handleRequestResult(resultCode, result, new OnHandleResult<DataHomeFormatEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataHomeFormatEntity> result) {
                        if (mPageManager.getCurrentStatus() == 3) {
                            mPageManager.refreshComplete(true);
                        }
                        DataHomeFormatEntity dataHomeFormatEntity = result.getData();
                        if (dataHomeFormatEntity == null) {
                            return true;
                        }
                        MWTab mwLiveTab = dataHomeFormatEntity.getFirst();
                        if (mwLiveTab != null) {
                            mUserPresenter.queryHomeRecommendList0(0, mwLiveTab.getId(), 1, mwLiveTab);
                        } else {
                            ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(null);
                        }

                        MWTab mwRecommendTab = dataHomeFormatEntity.getSecond();
                        if (mwRecommendTab != null) {
                            mUserPresenter.queryHomeRecommendList1(0, mwRecommendTab.getId(), 1, mwRecommendTab);
                        } else {
                            ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                        }

                        MWTab mwRecommendNewTab = dataHomeFormatEntity.getThird();
                        if (mwRecommendNewTab != null) {
                            mUserPresenter.queryHomeRecommendList2(0, mwRecommendNewTab.getId(), 1, mwRecommendNewTab);
                        } else {
                            ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                        }

                        // Tabs set both the tab bar titles and the label rows, then each tab with
                        // a non-zero id queries its first page of courses. An empty or null list
                        // clears the label rows.
                        List<MWTab> mwTabs = dataHomeFormatEntity.getTabs();
                        if (mwTabs != null && mwTabs.size() > 0) {
                            mTabLayout.setTitle(mwTabs);
                            ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(mwTabs);
                            for (MWTab mwTab : mwTabs) {
                                if (mwTab.getId() != 0)
                                    mUserPresenter.queryHomeCoursesWithVideoClassify(0, mwTab.getId(), 1, mwTab);
                            }

                        } else {
                            ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(new ArrayList<>());
                        }
                        return true;
                    }

                    // On failure or error the recommend, recommend-new and label sections are
                    // cleared but the live section is left as it is, and then the default handling
                    // in the superclass runs.
                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(new ArrayList<>());
                        return super.onFail(errorCode, msg);
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(new ArrayList<>());
                        return super.onError(t);
                    }
                });
                break;
            // 第二个模块的课程
            case 8739: {
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        MWTab mwTab = (MWTab) extras[0];
                        List<MWCourse> mwCourses = result.getData().getCourseList();
                        mwTab.setPage(result.getData().getPage());
                        if (mwCourses != null && mwCourses.size() > 0) {
                            mwTab.setCourses(mwCourses);
                            ((NewHomeDataItemAdapter) (mPageManager.getAdapter())).updateRecommendDatas(mwTab);

                        }
                        return true;
                    }
                });
                break;
            }
            // 分类模块换一批
            case 8744: {
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // extras[0] is the adapter position and extras[1] the tab, in the order given
                        // to queryHomeTabModuleChange.
                        int position = (int) extras[0];
                        MWTab mwTab = (MWTab) extras[1];
                        List<MWCourse> mwCourses = result.getData().getCourseList();
                        mwTab.setPage(result.getData().getPage());
                        if (mwCourses != null && mwCourses.size() > 0) {
                            mwTab.setCourses(mwCourses);
                            ((NewHomeDataItemAdapter) (mPageManager.getAdapter())).notifyItemChanged(position, mwTab);

                        }
                        return true;
                    }
                });
                break;
            }
            // 第三个模块的课程
            case 8740: {
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        MWTab mwTab = (MWTab) extras[0];
                        List<MWCourse> mwCourses = result.getData().getCourseList();
                        mwTab.setPage(result.getData().getPage());
                        if (mwCourses != null && mwCourses.size() > 0) {
                            mwTab.setCourses(mwCourses);
                            ((NewHomeDataItemAdapter) (mPageManager.getAdapter())).updateRecommendNewDatas(mwTab);

                        }
                        return true;
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles replies whose requests carried no extras. Code 8738 here is the banner, unlike the
     * same code in the other overload.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            // 用户信息
            case 4392: {
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<User>() {
                    @Override
                    public boolean onSuccess(Result<User> result) {
                        // The fresh profile does not replace the cached college fields; they are
                        // copied over from the stored user before saving. A null profile leaves
                        // the stored user unchanged.
                        User user = UserHelper.getInstance().getUser();
                        User data = result.getData().getUserExpandDto();
                        if (data != null) {
                            if (user != null) {
                                data.setCollege_id(user.getCollege_id());
                                data.setCollege_name(user.getCollege_name());
                            }
                            UserHelper.getInstance().update(data);
                        }
                        return true;
                    }
                });
                break;
            }
            // 轮播图
            case 8738:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWBannerEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBannerEntity> result) {
                        // Whichever of the banner, live or layout replies succeeds first during a
                        // pull-to-refresh ends the refresh animation.
                        if (mPageManager.getCurrentStatus() == 3) {
                            mPageManager.refreshComplete(true);
                        }
                        ((NewHomeDataItemAdapter) mPageManager.getAdapter()).updateBannerDatas(result.getData().getIndexCenterBanner());
                        return true;
                    }
                });
                break;
            // 直播课程
            case 8741: {
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        if (mPageManager.getCurrentStatus() == 3) {
                            mPageManager.refreshComplete(true);
                        }
                        // Builds a new tab that carries only a name, with no id or page, and
                        // passes it to the adapter only when courses came back.
                        MWTab mwTab = new MWTab();
                        mwTab.setName("直播课程");
                        List<MWCourse> entities = result.getData().getCourseList();
                        if (entities != null && entities.size() > 0) {
                            mwTab.setCourses(entities);
                            ((NewHomeDataItemAdapter) (mPageManager.getAdapter())).updateLiveDatas(mwTab);
                        }
                        return true;
                    }
                });
                break;
            }
            default:
        }
    }


}
