/*
 * Drives the home screen: a pull-to-refresh list seeded with six placeholder items, a tab bar kept
 * in step with scrolling, and presenter requests whose answers return through the two
 * onRequestResult overloads, dispatched by request code. initView sizes the status bar spacer,
 * reads the user and college ids and builds the list. It then calls refresh, which asks for the
 * banner, the home format and, when logged in, the user info. The format answer fires one
 * follow-up request per section and tab, passing the target MWTab along for the handlers to fill.
 * isScroll, mIndex and needMoveToTop are shared between the scroll listeners and moveToPosition.
 */
package com.tellelor.venus.mvp.fragment;

import android.Manifest;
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
import com.tellelor.venus.mvp.adapter.NewHome2DataItemAdapter;
import com.tellelor.venus.mvp.adapter.entity.HomeItemEntity;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.utils.PreferencesUtils;
import com.tellelor.venus.widget.MWHome2TabLayout;
import com.tellelor.venus.widget.dialog.PermissionAuthHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Home2Fragment extends BaseFragment {

    public static Home2Fragment create() {
        return new Home2Fragment();
    }

    /**
     * Spacer whose height initView sets to the status bar height, so the content below starts
     * under the bar.
     */
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.tab_home)
    MWHome2TabLayout mTabLayout;

    @BindView(R.id.tv_unread_num)
    TextView mTvUnreadNum;

    /**
     * Owns the list data and adapter; getDatas and getData(position) return the HomeItemEntity
     * list that the scroll, tab-click and item-click code all index by adapter position.
     */
    private RefreshRecycleViewManager<HomeItemEntity, BaseViewHolder, NewHome2DataItemAdapter> mPageManager;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Target adapter position left by moveToPosition for the scroll-changed listener; only read
     * while needMoveToTop is true.
     */
    private int mIndex;
    /**
     * Sent with every recommend, format and course request; refreshed from UserHelper in initView
     * and onLoginEvent.
     */
    private int mCollegeId;
    /**
     * A value of 0 skips the user info query in refresh and onLoginEvent.
     */
    private int mUid;
    /**
     * Set by moveToPosition after a scrollToPosition jump; the next scroll-changed callback clears
     * it and does the final scrollBy.
     */
    private boolean needMoveToTop;
    private UserPresenter mUserPresenter;
    private boolean hasUsed;
    /**
     * True whenever the RecyclerView is not idle; tab-click events are dropped while it is set.
     */
    private boolean isScroll;
    private ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    private final Handler mHandler = new Handler();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home2;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void updateViews(boolean z) {
    }

    @Override
    protected void initView(View view) {
        // The cast requires the spacer's parent to hand out LinearLayout params, so the spacer
        // must sit directly in a LinearLayout or this throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);
        mUid = UserHelper.getInstance().getUserId();
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        // The presenter must exist before initContentView, because that method ends by calling
        // refresh, which uses it.
        mUserPresenter = new UserPresenter(this, new UserModel());
        initContentView();
        // The permission hint is delayed by one second after the view is set up. The Handler posts
        // to the looper of the thread that created the fragment, and onDestroyView drops the post.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAppPermission();
            }
        }, 1000);
    }

    /**
     * The hint appears only while the stored flag homemaindialog is false and PermissionUtils
     * reports the two storage permissions as not granted.
     */
    private void requestAppPermission() {
        boolean homemain = PreferencesUtils.getBoolean(mContext, "homemaindialog", false);

        boolean isGetpermissions= PermissionUtils.checkPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!homemain && !isGetpermissions) {
            PermissionAuthHintDialog.show(mContext, ResUtils.getString(R.string.permission_file), new PermissionAuthHintDialog.CompleteCallback() {
                @Override
                public void onComplete() {
                    // Confirming starts the system request under the key homemain; the flag is not
                    // set on this path, so after a denial the hint shows again the next time
                    // initView runs.
                    PermissionUtils.requestPermissionWithOne(mContext, "homemain", permissionListener, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                }

                @Override
                public void onExit() {
                    // Leaving the dialog stores the flag, which suppresses the hint on every later
                    // check.
                    PreferencesUtils.putBoolean(mContext, "homemaindialog", true);
                }
            });
        }
    }
    PermissionUtils.RequestPermissionGoListener permissionListener=new PermissionUtils.RequestPermissionGoListener() {
        @Override
        public void onFailed() {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onGoSetting() {

        }
    };
    /**
     * Jumps the list to the item for a clicked tab. Type 0 always goes to position 0. Otherwise j
     * becomes the index of the last type-5 item whose MWTab position equals type, and stays 0 when
     * none matches. Example: type 2 with type-5 items at index 8 (position 1) and index 14
     * (position 2) gives j = 14.
     */
    @Subscribe
    public void onHomeTabClickEvent(HomeTabClickEvent event) {
        int type = event.type;
        if (!isScroll) {
            List<HomeItemEntity> datas = mPageManager.getDatas();
            int j = 0;
            if (type != 0) {
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getItemType() == 5) {
                        // The cast assumes every type-5 item carries an MWTab.
                        MWTab data = (MWTab) datas.get(i).getData();
                        if (data.getPosition() == type) {
                            j = i;
                        }
                    }
                }
            }
            moveToPosition(j);
        }
    }

    /**
     * After a login the list returns to the top and both ids are reloaded. Only the user info and
     * the format are requested again, not the banner, so the sections reload for the new college
     * id through the format handler.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        mRefreshRecycleView.getRecyclerView().scrollToPosition(0);
        mUid = UserHelper.getInstance().getUserId();
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        if (mUid != 0) {
            mUserPresenter.queryUserInfo(mUid);
        }
        mUserPresenter.queryHomeRecommendClassifyWithCollege(mCollegeId);
    }

    /**
     * Chooses one of three cases from where the target lies against the visible range. Example
     * with items 4 to 9 visible: position 2 is above, so scrollToPosition(2) runs and the flag is
     * set. Position 7 is visible, so the list scrolls by the top of child 7 - 4 = 3. Position 15
     * is below, and scrollToPosition only brings it to the bottom edge, so mIndex and
     * needMoveToTop hand the final alignment to the scroll-changed listener.
     */
    private void moveToPosition(int position) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRefreshRecycleView.getRecyclerView().scrollToPosition(position);
            // Position 0 leaves the flag false, so the listener does nothing afterwards.
            if (position != 0) {
                mIndex = position;
                needMoveToTop = true;
            }
        } else if (position <= lastItem) {
            // Subtracting firstItem turns the adapter position into a child index; this assumes
            // child 0 is the first visible item.
            View childAt = mRefreshRecycleView.getRecyclerView().getChildAt(position - firstItem);
            int top = childAt.getTop();
            // Scrolling by the child's top moves it to the list's top edge; a negative top, for a
            // partly hidden item, scrolls the other way.
            mRefreshRecycleView.getRecyclerView().scrollBy(0, top);
        } else {
            mRefreshRecycleView.getRecyclerView().scrollToPosition(position);
            mIndex = position;
            needMoveToTop = true;
        }
        KLog.e(mPageManager.getDatas().size() + "");
    }

    private void initContentView() {
        // Keeps up to 20 off-screen item views that can be shown again without rebinding.
        mRefreshRecycleView.getRecyclerView().setItemViewCacheSize(20);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, mLinearLayoutManager);
        mRefreshRecycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both count as
                // scrolling.
                if (newState == 0) {
                    isScroll = false;
                } else {
                    isScroll = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the tab bar in step with the first visible item. A type-6 item selects the
                // tab at its MWTab position, and any other item selects tab 0. The isSelected
                // check avoids selecting again on every onScrolled call.
                if (mPageManager.getDatas() != null && mPageManager.getDatas().size() > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    HomeItemEntity data = mPageManager.getData(firstVisibleItemPosition);
                    if (data.getItemType() == 6) {
                        MWTab mwTab = (MWTab) data.getData();
                        TabLayout.Tab tabAt = mTabLayout.getTabAt(mwTab.getPosition());
                        if (tabAt != null && !tabAt.isSelected()) {
                            tabAt.select();
                        }
                    }else{
                        TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
                        if (tabAt != null && !tabAt.isSelected()) {
                            tabAt.select();
                        }
                    }


                }
            }
        });
        mRefreshRecycleView.getRecyclerView().getViewTreeObserver()
                .addOnScrollChangedListener(mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // After scrolling to a position, align the target item with the top
                        if (needMoveToTop) {
                            needMoveToTop = false;
                            // i is the target's offset among the current children. Example: mIndex
                            // 15 with item 10 first visible after the jump gives child 5. When the
                            // target is not among the children, the flag is already cleared, so
                            // the alignment is skipped.
                            int i = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                            if (i >= 0 && i < mRefreshRecycleView.getRecyclerView().getChildCount()) {
                                View childAt = mRefreshRecycleView.getRecyclerView().getChildAt(i);
                                int top = childAt.getTop();
                                mRefreshRecycleView.getRecyclerView().scrollBy(0, top);
                            }
                        }
                    }
                });
        // Routes clicks on views inside items by the clicked view id and the item's view type.
        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int itemViewType = adapter.getItemViewType(position);
                switch (view.getId()) {
                    case R.id.rl_play_more:
                    case R.id.ll_more:
                        // For the more buttons, type 2 opens the live home, and types 3, 4 and 6
                        // open the multi-list screen with the item's MWTab name, its id and 1.
                        switch (itemViewType) {
                            case 2:
                                LiveHomeActivity.start(mContext);
                                break;
                            case 6:
                            case 3:
                            case 4:
                                MWTab data1 = (MWTab) mPageManager.getData(position).getData();
                                HomeMultipleListActivity.launch(mContext, data1.getName(), data1.getId(), 1);
                                break;
                        }
                        break;
                    case R.id.rl_module_refresh:
                        // Cycles the module through its pages. Below the last page it asks for the
                        // next one. On the last page it goes back to page 1, except when the
                        // current page is 1, where it only shows the no-more message and returns.
                        // Example: page 2 of 3 requests 3, page 3 of 3 requests 1, and page 1 of 1
                        // shows the message.
                        switch (itemViewType) {
                            case 3:
                                MWTab data = (MWTab) mPageManager.getData(position).getData();
                                MWPage page = data.getPage();
                                int i1 = page.getCurrentPage();
                                if (i1 < page.getTotalPageSize()) {
                                    showLoadingDialog("加载中");
                                    // The tab object itself travels with the request, so the
                                    // result handler updates that same object.
                                    mUserPresenter.queryHomeRecommendList1(mCollegeId, data.getId(), i1 + 1, data);
                                } else {
                                    if (page.getCurrentPage() == 1) {
                                        showProgressSuccess("没有更多了");
                                        return;
                                    }
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeRecommendList1(mCollegeId, data.getId(), 1, data);
                                }
                                break;
                            // Type 6 follows the same page cycle but uses
                            // queryHomeTabModuleChange, which also receives the adapter position
                            // along with the tab.
                            case 6:
                                data = (MWTab) mPageManager.getData(position).getData();
                                page = data.getPage();
                                i1 = page.getCurrentPage();
                                if (i1 < page.getTotalPageSize()) {
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeTabModuleChange(mCollegeId, data.getId(), i1 + 1, position, data);
                                } else {
                                    if (page.getCurrentPage() == 1) {
                                        showProgressSuccess("没有更多了");
                                        return;
                                    }
                                    showLoadingDialog("加载中");
                                    mUserPresenter.queryHomeTabModuleChange(mCollegeId, data.getId(), 1, position, data);
                                }
                                break;
                        }

                        break;
                }
            }
        });
        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Status 3 is set only here; the banner, live list and format handlers call
                // refreshComplete only while it is in place, so whichever of them answers can
                // close the refresh indicator.
                mPageManager.setCurrentStatus(3);
                refresh();
            }
        });
        // The adapter factory and the six seed items are handed over before earlyInit, so the list
        // has items before any request returns.
        mPageManager.setAdapterCreate(datas -> new NewHome2DataItemAdapter(datas));
        mPageManager.setDatas(initDatas());
        mPageManager.setHoldData(true);
        mPageManager.earlyInit();

        mRefreshRecycleView.getRecyclerView().setHasFixedSize(true);
        // The first load starts as soon as the list is built.
        refresh();
    }

    /**
     * Asks for the banner and the format for mCollegeId. It reloads mUid first, and requests user
     * info only for a non-zero id.
     */
    private void refresh() {
        mUserPresenter.getHomeBanner();
        mUserPresenter.queryHomeRecommendClassifyWithCollege(mCollegeId);
        mUid = UserHelper.getInstance().getUserId();
        if (mUid != 0) {
            mUserPresenter.queryUserInfo(mUid);
        }
    }

    /**
     * The list starts with six items of types 20 to 25 and no data; later responses change what
     * they show through the adapter's update methods.
     */
    private List<HomeItemEntity> initDatas() {
        List<HomeItemEntity> mDatas = new ArrayList<>();
        mDatas.add(new HomeItemEntity(20));
        mDatas.add(new HomeItemEntity(21));
        mDatas.add(new HomeItemEntity(22));
        mDatas.add(new HomeItemEntity(23));
        mDatas.add(new HomeItemEntity(24));
        mDatas.add(new HomeItemEntity(25));
        return mDatas;
    }

    /**
     * Message and history open only when doIfLogin returns true; search opens without a login
     * check.
     */
    @OnClick({R.id.rl_message, R.id.rl_history, R.id.ll_srearch})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    IntentInsideUtils.intentToSysMessegeActivity(mContext);
                }
                break;
            case R.id.rl_history:
                if (UserHelper.getInstance().doIfLogin(getContext())) {
                    IntentInsideUtils.intentToWatchingHistoryActivity(mContext);
                }
                break;
            case R.id.ll_srearch:
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending permission hint so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mScrollChangedListener != null && mRefreshRecycleView != null) {
            ViewTreeObserver observer = mRefreshRecycleView.getRecyclerView().getViewTreeObserver();
            // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal,
            // hence the check.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(mScrollChangedListener);
            }
            mScrollChangedListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Handles answers for requests sent with extra arguments. The extras come back as they were
     * passed to the presenter, so the casts below must match those calls. Code 8738 is also
     * handled by the overload without extras, for the banner.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result, Object... extras) {
        switch (requestCode) {
            case 8738:
                // Each of these handlers dismisses the loading dialog first, which the
                // module-refresh click may have shown.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // extras[0] is the MWTab passed along with the request. Its page info is
                        // always updated. Its courses are replaced, and the adapter told, only
                        // when the new list is non-empty, so an empty page keeps the old courses.
                        MWTab tab = (MWTab) extras[0];
                        List<MWCourse> courseList = result.getData().getCourseList();
                        tab.setPage(result.getData().getPage());
                        if (courseList != null && courseList.size() > 0) {
                            tab.setCourses(courseList);
                            ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(tab);
                        }
                        return true;
                    }
                });
                break;
            case 8739:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // Same pattern as the handler above, but feeding updateRecommendDatas.
                        MWTab tab = (MWTab) extras[0];
                        List<MWCourse> courseList = result.getData().getCourseList();
                        tab.setPage(result.getData().getPage());
                        if (courseList != null && courseList.size() > 0) {
                            tab.setCourses(courseList);
                            ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(tab);
                        }
                        return true;
                    }
                });
                break;
            case 8740:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // Same pattern, feeding updateRecommendNewDatas.
                        MWTab tab = (MWTab) extras[0];
                        List<MWCourse> courseList = result.getData().getCourseList();
                        tab.setPage(result.getData().getPage());
                        if (courseList != null && courseList.size() > 0) {
                            tab.setCourses(courseList);
                            ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(tab);
                        }
                        return true;
                    }
                });
                break;
            case 8742:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // Same pattern, feeding updateTabDatas.
                        MWTab tab = (MWTab) extras[0];
                        List<MWCourse> courseList = result.getData().getCourseList();
                        tab.setPage(result.getData().getPage());
                        if (courseList != null && courseList.size() > 0) {
                            tab.setCourses(courseList);
                            ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateTabDatas(tab);
                        }
                        return true;
                    }
                });
                break;
            case 8744:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // Here the extras carry the adapter position first and the tab second. The
                        // tab goes to notifyItemChanged as a payload, so the adapter can rebind
                        // only that row.
                        int position = (int) extras[0];
                        MWTab mwTab = ((MWTab) extras[1]);
                        List<MWCourse> courseList = result.getData().getCourseList();
                        mwTab.setPage(result.getData().getPage());
                        if (courseList != null && courseList.size() > 0) {
                            mwTab.setCourses(courseList);
                            ((NewHome2DataItemAdapter) mPageManager.getAdapter()).notifyItemChanged(position, mwTab);
                        }
                        return true;
                    }
                });
                break;
            case 8743:
                // extras[0] is the college id the format was requested with. With id 0 the response
                // fills three slots: first feeds list 0, second list 1, third list 2. With any
                // other id the live section is cleared and first and second move to lists 1 and 2.
                // Each missing slot clears its section. Note that the follow-up requests use the
                // current mCollegeId, not this value.
                int collegeId = (int) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<DataHomeFormatEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataHomeFormatEntity> result) {
                        // Ends the pull-to-refresh only when it was started by onRefresh.
                        if (mPageManager.getCurrentStatus() == 3) {
                            mPageManager.refreshComplete(true);
                        }
                        DataHomeFormatEntity data = result.getData();
                        // A null body leaves every section unchanged, unlike onFail and onError,
                        // which clear them.
                        if (data != null) {
                            if (collegeId == 0) {
                                MWTab first = data.getFirst();
                                if (first != null) {
                                    mUserPresenter.queryHomeRecommendList0(mCollegeId, first.getId(), 1, first);
                                } else {
                                    ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(null);
                                }
                                MWTab second = data.getSecond();
                                if (second != null) {
                                    mUserPresenter.queryHomeRecommendList1(mCollegeId, second.getId(), 1, second);
                                } else {
                                    ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                                }
                                MWTab third = data.getThird();
                                if (third != null) {
                                    mUserPresenter.queryHomeRecommendList2(mCollegeId, third.getId(), 1, third);
                                } else {
                                    ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                                }
                            } else {
                                ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(null);
                                MWTab first = data.getFirst();
                                if (first != null) {
                                    mUserPresenter.queryHomeRecommendList1(mCollegeId, first.getId(), 1, first);
                                } else {
                                    ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                                }
                                MWTab second = data.getSecond();
                                if (second != null) {
                                    mUserPresenter.queryHomeRecommendList2(mCollegeId, second.getId(), 1, second);
                                } else {
                                    ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                                }
                            }
                            List<MWTab> tabs = data.getTabs();
                            if (tabs != null && tabs.size() > 0) {
                                mTabLayout.setTitle(tabs);
                                ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(tabs);
                                // Each tab with a non-zero id gets its own page-1 course request.
                                // Example: tabs with ids 0, 12 and 15 produce two requests, and
                                // tab 0 keeps only its title and label.
                                for (MWTab tab : tabs) {
                                    if (tab.getId() != 0) {
                                        mUserPresenter.queryHomeCoursesWithVideoClassify(mCollegeId, tab.getId(), 1, tab);
                                    }
                                }
                            } else {
                                ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(new ArrayList<>());
                            }
                        }
                        return true;
                    }

                    // A failed or errored format answer clears the live, both recommend and
                    // tab-label sections before the default handling runs.
                    @Override
                    public boolean onFail(int code, String msg) {
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(null);
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(new ArrayList<>());
                        return super.onFail(code, msg);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(null);
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendDatas(null);
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateRecommendNewDatas(null);
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateTabLabelDatas(new ArrayList<>());
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            case 4392:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<User>() {
                    @Override
                    public boolean onSuccess(Result<User> result) {
                        // The locally stored college id and name are copied onto the fresh user
                        // before saving, so the saved user keeps the local college. With no stored
                        // user the reply is saved as it is, and a null expanded user saves
                        // nothing.
                        User user = UserHelper.getInstance().getUser();
                        User userExpandDto = result.getData().getUserExpandDto();
                        if (userExpandDto != null) {
                            if (user != null) {
                                userExpandDto.setCollege_id(user.getCollege_id());
                                userExpandDto.setCollege_name(user.getCollege_name());
                            }
                            UserHelper.getInstance().update(userExpandDto);
                        }
                        return true;
                    }
                });
                break;
            case 8738:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWBannerEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBannerEntity> result) {
                        if (mPageManager.getCurrentStatus() == 3) {
                            mPageManager.refreshComplete(true);
                        }
                        ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateBannerDatas(result.getData().getIndexCenterBanner());
                        return true;
                    }
                });
                break;
            case 8741:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        if (mPageManager.getCurrentStatus() == 3) {
                            mPageManager.refreshComplete(true);
                        }
                        // Builds a new tab with a fixed title for the live section; an empty or
                        // null course list leaves the section unchanged.
                        MWTab tab = new MWTab();
                        tab.setName("直播课程");
                        List<MWCourse> courseList = result.getData().getCourseList();
                        if (courseList != null && courseList.size() > 0) {
                            tab.setCourses(courseList);
                            ((NewHome2DataItemAdapter) mPageManager.getAdapter()).updateLiveDatas(tab);
                        }
                        return true;
                    }
                });
        }
    }
}
