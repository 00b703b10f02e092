/*
 * Shows a two-column grid of live courses under a header that holds one featured banner course and
 * a list of further courses. initViews builds the presenters, the header and the grid manager,
 * then sends the first course page request and the banner request. Refresh repeats both from page
 * 1, and load-more asks only for the next course page. Replies come back through onRequestResult,
 * keyed by request code: course pages go to the grid manager with a status value, and the banner
 * payload fills the header. Every tap, whether on a grid item, the banner or a header list item,
 * zeroes the course's college id and passes it to IntentInsideUtils.skipInfoWithSellType with sell
 * type 2.
 */
package com.tellelor.venus.mvp.activity.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.OnClickListener2;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.LiveNoticeAdapter;
import com.tellelor.venus.mvp.adapter.LiveReviewAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.util.List;

/**
 * @Description: 直播首页
 */
public class LiveHomeActivity extends XHBaseActivity {

    /**
     * Starts the screen with no extras, since every piece of data is fetched after initViews runs.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveHomeActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Owns paging, load status and adapter creation; the adapter only exists after the manager
     * calls IAdapterCreate, so getAdapter is used only from inside the manager's callbacks.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, LiveReviewAdapter> mRecycleManager;

    private UserPresenter mUserPresenter;
    private AppPresenter mAppPresenter;

    /**
     * Read once in initViews, and every course page query reuses it, so a later change to the
     * user's college is not picked up while this screen lives.
     */
    private int mCollegeId;

    /**
     * Inflated apart from the grid and given to the adapter as a header, so banner replies can
     * show or hide the whole header at once.
     */
    private View mHeadView;

    private RecyclerView mRvLiveNotice; //直播公告
    private ImageView mIvBanner; // 直播banner
    private TextView mTvBannerTitle;
    private TextView mTvTime;

    private LiveNoticeAdapter mLiveNoticeAdapter;
    /**
     * First item of the latest non-empty banner reply; it stays null until such a reply arrives,
     * and until then banner taps do nothing.
     */
    private MWCourse mBannerCourse;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_live_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The college id and the presenters must be set before the queries at the end of this
        // method use them.
        mCollegeId = UserHelper.getInstance().getUserCollegeId();
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUserPresenter = new UserPresenter(this, new UserModel());
        setToolbarAndTitle("直播课程");

        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_live_home, null);
        initHeadView(mHeadView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Position 0 is the first adapter slot, where BaseQuickAdapter places a header
                // once one is added.
                int itemPosition = parent.getChildAdapterPosition(view);
                int space = (int) DisplayInfoUtils.getInstance().dp2px(10);
                // Position 0 gets no side insets so the header spans the full width; each other
                // cell gets 10dp left, right and bottom, for example 30px per side on a 3x-density
                // screen. Position 0 still gets the bottom space.
                outRect.set(itemPosition == 0 ? 0 : space, 0, itemPosition == 0 ? 0 : space, space);
            }
        };
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, gridLayoutManager);
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(itemDecoration);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, LiveReviewAdapter>() {
            @Override
            public LiveReviewAdapter create(List<MWCourse> data) {
                return new LiveReviewAdapter(data);
            }
        });

        // The header can only be attached after the manager has created the adapter, and this
        // callback is that point.
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mRecycleManager.getAdapter().addHeaderView(mHeadView);
            }
        });

        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sets status 2 and asks for the page from increasePages, while refresh
                // sets status 3, asks for page 1 directly and reloads the banner too.
                mRecycleManager.setCurrentStatus(2);
                mUserPresenter.queryHomeRecommendList(mCollegeId, 91, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(3);
                mUserPresenter.queryHomeRecommendList(mCollegeId, 91, 1);
                mAppPresenter.queryLiveBanner();
            }
        });

        mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    // Changes the item held in the adapter's list in place before it is handed on.
                    course.setCollegeId(0);
                    IntentInsideUtils.skipInfoWithSellType(LiveHomeActivity.this, course, 2);
                }
            }
        });

        // The first page number comes from increasePages, the same call load-more uses, while
        // refresh passes 1 directly.
        mUserPresenter.queryHomeRecommendList(mCollegeId, 91, mRecycleManager.increasePages());
        mAppPresenter.queryLiveBanner();
    }

    private void initHeadView(View view) {
        mRvLiveNotice = view.findViewById(R.id.rv_live);
        mIvBanner = view.findViewById(R.id.iv_banner);
        mTvBannerTitle = view.findViewById(R.id.tv_banner_title);
        mTvTime = view.findViewById(R.id.tv_time);
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) mIvBanner.getLayoutParams();
        bannerParams.width = DisplayInfoUtils.getInstance().getWidthPixels();
        // Keeps the 690:394 ratio at full screen width; for example, 1080px wide gives 1080 * 394
        // / 690 = 616px high after integer division.
        bannerParams.height = DisplayInfoUtils.getInstance().getWidthPixels() * 394 / 690;
        mIvBanner.setLayoutParams(bannerParams);

        mIvBanner.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                if (mBannerCourse != null) {
                    mBannerCourse.setCollegeId(0);
                    IntentInsideUtils.skipInfoWithSellType(LiveHomeActivity.this, mBannerCourse, 2);
                }
            }
        });

        // Starts with no data and is filled only by banner replies.
        mLiveNoticeAdapter = new LiveNoticeAdapter(null);
        RecyclerViewHelper.initRecyclerViewSpaceH(this, mRvLiveNotice, mLiveNoticeAdapter, 15);
        mLiveNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    course.setCollegeId(0);
                    IntentInsideUtils.skipInfoWithSellType(LiveHomeActivity.this, course, 2);
                }
            }
        });
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Any request code other than the two below is ignored.
        switch (requestCode) {
            case 8742:
                // The loading dialog is closed only for course page replies, not for banner
                // replies.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        DataMWCoursePageEntity data = result.getData();
                        List<MWCourse> courseList = data.getCourseList();
                        // A null or empty course list is reported with status 2 instead of 0, the
                        // same as the 201 failure below.
                        if (courseList != null && courseList.size() > 0) {
                            mRecycleManager.onDataLoadFinish(courseList, 0);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 2);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        // Error code 201 is absorbed here by returning true. Other codes set
                        // status 1 and return false, which leaves any further handling to
                        // handleRequestResult.
                        if (errorCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, 2);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 1);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        mRecycleManager.onDataLoadFinish(null, 1);
                        // Marks the load with status 1, then falls back to the default error
                        // handling in OnHandleResult.
                        return super.onError(t);
                    }
                });
                break;

            case 13107:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWBannerEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBannerEntity> result) {
                        DataMWBannerEntity data = result.getData();
                        List<MWCourse> list = data.getLive();
                        // With a three-item list, item 0 becomes the banner and items 1 to 2 go to
                        // the header list. A one-item list clears that list, and a null or empty
                        // list hides the whole header. An empty reply leaves mBannerCourse holding
                        // its earlier value.
                        if (list != null && list.size() > 0) {
                            mHeadView.setVisibility(View.VISIBLE);
                            mBannerCourse = list.get(0);
                            ImageLoader.loadFitCenter(LiveHomeActivity.this, mBannerCourse.getInfoLogo(), mIvBanner);
                            mTvBannerTitle.setText(mBannerCourse.getName());
                            mTvTime.setText(mBannerCourse.getLiveBeginTime());
                            if (list.size() > 1) {
                                // subList is a view backed by the reply's list, not a copy.
                                mLiveNoticeAdapter.setNewInstance(list.subList(1, list.size()));
                            } else {
                                mLiveNoticeAdapter.setNewInstance(null);
                            }
                        } else {
                            mHeadView.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
                break;
        }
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
