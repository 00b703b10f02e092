/*
 * Shows a two-column, pull-to-refresh grid of courses for one class id from the fragment
 * arguments, fetched page by page through UserPresenter.queryHomeRecommendList. A
 * RefreshRecycleViewManager is wired to the bound RefreshRecycleView; it builds the adapter and
 * tracks the page counter. Each response tagged 8742 is fed back into the manager together with a
 * status code. Pull-down restarts at page 1, pull-up asks the manager for the next page, and
 * tapping a card opens its detail screen. The nested adapter sizes each cover image to half the
 * screen width and shows either the price or a free label.
 */
package com.tellelor.venus.mvp.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceEqualItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.MWPageFragment;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.math.BigDecimal;
import java.util.List;

public class MainHomeMultipleListFragment extends MWPageFragment {
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Owns paging and adapter creation for the grid; it is created only in initContentView, so it
     * stays null when the fragment has no arguments.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MianHomeCourseMultipleAdapter> mRecycleManager;
    /**
     * Read from the logged-in user, not from the arguments, and sent unchanged with every page
     * request.
     */
    private int mCollegeId;
    private UserPresenter mUserPresenter;
    private int mClassId;
    /**
     * Passed into the adapter when the manager creates it; the adapter shown here only stores it.
     */
    private boolean showBrowse;

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments nothing below runs: no presenter, no manager and no first request.
        if (arguments != null) {
            mCollegeId = UserHelper.getInstance().getUserCollegeId();
            mUserPresenter = new UserPresenter(this, new UserModel());
            mClassId = arguments.getInt("classId");
            showBrowse = arguments.getBoolean("showBrowse", false);
            // Must run after the presenter and both ids are set, because it sends the first page
            // request immediately.
            initContentView();
        }
    }

    private void initContentView() {
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Spacing between cells; the adapter separately subtracts a fixed 30dp when it sizes the
        // images.
        mRefreshRecycleView.addItemDecoration(new GridLayoutSpaceEqualItemDecoration.Builder().setSpaceSize(10).build());
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager
                .IAdapterCreate<MWCourse, BaseViewHolder, MianHomeCourseMultipleAdapter>() {
            @Override
            public MianHomeCourseMultipleAdapter create(List<MWCourse> data) {
                return new MianHomeCourseMultipleAdapter(data, showBrowse);
            }
        });

        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Marks the manager as loading more before the next page number is taken from
                // increasePages().
                mRecycleManager.setCurrentStatus(2);
                mUserPresenter.queryHomeRecommendList(mCollegeId, mClassId , mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always asks for page 1 rather than advancing the page counter.
                mRecycleManager.setCurrentStatus(3);
                mUserPresenter.queryHomeRecommendList(mCollegeId, mClassId , 1);
            }
        });

        mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MWCourse item = (MWCourse) adapter.getItem(position);
                // Mutates the list item itself before it is handed to the detail screen, so the
                // row in the list keeps collegeId 0 afterwards.
                item.setCollegeId(0);
                IntentInsideUtils.skipInfoWithSellType(mContext, item, 2);
            }
        });

        // The first load also goes through increasePages(), so the counter advances with this
        // request just as it does with a load-more.
        mUserPresenter.queryHomeRecommendList(mCollegeId, mClassId, mRecycleManager.increasePages());
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_home_multiple;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Only responses tagged 8742 are handled; any other request code is ignored here.
        if (requestCode == 8742) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>(){
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    List<MWCourse> rows = result.getData().getCourseList();
                    // A null or empty page is reported with status 2 instead of passing an empty
                    // list.
                    if (rows != null && rows.size() > 0) {
                        mRecycleManager.onDataLoadFinish(rows, 0);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, 2);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Failure code 201 is reported like an empty page and marked handled by
                    // returning true; every other failure is reported with status 1 and returns
                    // false, leaving it to the default handling.
                    if (code == 201) {
                        mRecycleManager.onDataLoadFinish(null, 2);
                        return true;
                    }
                    mRecycleManager.onDataLoadFinish(null, 1);
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    mRecycleManager.onDataLoadFinish(null, 1);
                    // Status 1 is reported before delegating to the default error handling.
                    return super.onError(e);
                }
            });
        }
    }

    private static class MianHomeCourseMultipleAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        private int mImgWidth;
        private boolean showBrowse ;

        public MianHomeCourseMultipleAdapter(List<MWCourse> data, boolean show) {
            super(R.layout.item_new_multiple_list, data);
            showBrowse = show;
            // Computed once per adapter as half of the screen width less 30dp, truncated; with a
            // 1080px screen where 30dp = 90px this gives (1080 - 90) / 2 = 495.
            mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(30)) / 2.0f);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView imageView = helper.getView(R.id.iv_video);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = mImgWidth;
            // Integer math keeps a 342:200 ratio; for width 495 the height is 495 * 200 / 342 =
            // 289 after truncation.
            layoutParams.height = mImgWidth * 200 / 342;
            imageView.setLayoutParams(layoutParams);

            helper.setText(R.id.tv_video, item.getName());
            BigDecimal currentprice = item.getCurrentprice();
            // A null price or any value the helper does not accept shows 免费 (free); otherwise
            // BigDecimal.toString is appended, so 19.90 shows as ¥19.90.
            if (currentprice == null || !BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice)) {
                helper.setText(R.id.tv_price, "免费");
            } else {
                //显示价格
                helper.setText(R.id.tv_price, "¥" + currentprice);
            }
            ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), imageView, R.drawable.default_image_horizontal);
            // The VIP badge is hidden for every row.
            helper.setVisible(R.id.iv_vip,false);
        }
    }
}
