/*
 * Shows one college's courses of a given type as a two-column, paged grid with pull-to-refresh,
 * and opens a course when a card is tapped. create stores collegeId and type in the arguments, and
 * initView reads them back, wires the grid manager and fires the first query. onRequestResult
 * receives the answer under request code 8742. Refresh, the empty/error retry and load-more all
 * call mPresenter.queryHomeRecommendList: refresh asks for page 1 and load-more takes the
 * manager's next page. The status set on the manager before each query decides whether an empty or
 * failed answer replaces the whole grid with msv's empty or error view.
 */
package com.tellelor.venus.mvp.fragment.organization;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceEqualItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;

import java.math.BigDecimal;
import java.util.List;

public class OrganizationCourseChildFragment extends BaseFragment {

    /**
     * State view that MultiStateUtils switches between loading, content, empty and error.
     */
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(com.tellelor.venus.R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private UserPresenter mPresenter;
    /**
     * Read from the arguments in initView, defaulting to 0 when a key is missing, and passed
     * unchanged with every query.
     */
    private int mCollegeId;
    private int mType;
    /**
     * Tracks page and status through increasePages and setCurrentStatus, holds the adapter built
     * by the IAdapterCreate below, and receives every query result through onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, OrganizationCourseChildAdapter> mRecycleManager;

    /**
     * The values travel in the argument Bundle, so initView can still read them after Android
     * recreates the fragment.
     */
    public static OrganizationCourseChildFragment create(int collegeId, int type) {
        OrganizationCourseChildFragment fragment = new OrganizationCourseChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("collegeId", collegeId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is not null-checked here, so the fragment must be built through create;
        // one made with the bare constructor fails at this line.
        mCollegeId = getArguments().getInt("collegeId", 0);
        mType = getArguments().getInt("type", 0);

        mPresenter = new UserPresenter(this, new UserModel());

        // Two columns, scrolling vertically.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        int spaceSize = 10;
        mRefreshRecycleView.addItemDecoration(new GridLayoutSpaceEqualItemDecoration.Builder().setSpaceSize(spaceSize).build());
        // The manager calls this to build its adapter around the list it holds.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, OrganizationCourseChildAdapter>() {
            @Override
            public OrganizationCourseChildAdapter create(List<MWCourse> data) {
                return new OrganizationCourseChildAdapter(data);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sets status 2 and refresh sets 3; the result handler's isRefreshStatus
                // checks depend on whichever was set last.
                mRecycleManager.setCurrentStatus(2);
                // Asks for the page after the last one the manager counted.
                mPresenter.queryHomeRecommendList(mCollegeId, mType, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(3);
                // A refresh always restarts at page 1.
                mPresenter.queryHomeRecommendList(mCollegeId, mType, 1);
            }
        });
        mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // collegeId is written into the adapter's own item object, so the change stays on
                // that list entry. The item is then passed on with sell type 2.
                MWCourse item = (MWCourse) adapter.getItem(position);
                item.setCollegeId(mCollegeId);
                IntentInsideUtils.skipInfoWithSellType(getContext(), item, 2);
            }
        });

        // Tapping the empty or error view retries through refresh(), which asks for page 1 with
        // status 3.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });

        // The first load takes its page from increasePages rather than a literal 1, so the
        // manager's page counter advances together with this request.
        MultiStateUtils.toLoading(msv);
        mPresenter.queryHomeRecommendList(mCollegeId, mType, mRecycleManager.increasePages());
    }

    /**
     * Same steps as onRefresh; used by the empty/error retry.
     */
    private void refresh() {
        mRecycleManager.setCurrentStatus(3);
        mPresenter.queryHomeRecommendList(mCollegeId, mType, 1);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            // Course-list answers arrive with request code 8742; other codes are ignored.
            case 8742:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        DataMWCoursePageEntity data = result.getData();
                        List<MWCourse> courseList = data.getCourseList();
                        // A null or empty list goes to the manager as null with code 2. The empty
                        // view is shown only during a refresh, so an empty load-more page leaves
                        // the cards already loaded on screen.
                        if (courseList != null && courseList.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            // For a non-empty page, the content view is shown and the list goes to
                            // the manager with code 0.
                            mRecycleManager.onDataLoadFinish(courseList, 0);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 2);
                            if (mRecycleManager.isRefreshStatus()) {
                                MultiStateUtils.toEmpty(msv);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String msg) {
                        // A failure replaces the grid with the error view only during a refresh.
                        if (mRecycleManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        // Error code 201 is handled like an empty page (code 2) and returns true.
                        // Any other code finishes with code 1 and returns false.
                        if (errCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, 2);
                            return true;
                        }
                        mRecycleManager.onDataLoadFinish(null, 1);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        if (mRecycleManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        // Ends the load as a non-201 failure does, then returns the default
                        // OnHandleResult.onError result.
                        mRecycleManager.onDataLoadFinish(null, 1);
                        return super.onError(throwable);
                    }
                });
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return com.tellelor.venus.R.layout.fragment_organization_course_child;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private static class OrganizationCourseChildAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        /**
         * Card width is half of the screen width left after 38dp is taken off. For example, a 1080
         * px screen at 3x density gives (1080 - 114) / 2 = 483 px. It is computed once per adapter
         * instance.
         */
        private int mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(38f)) / 2f);

        public OrganizationCourseChildAdapter(List<MWCourse> data) {
            super(com.tellelor.venus.R.layout.item_organization_course_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView imageView = (ImageView) helper.getView(com.tellelor.venus.R.id.iv_video);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = mImgWidth;
            // Height keeps a 330:186 ratio, and multiplying before dividing keeps integer
            // precision: 483 * 186 / 330 = 89838 / 330 = 272.
            params.height = mImgWidth * 186 / 330;

            // Setting the params again makes the view re-layout at the new size.
            imageView.setLayoutParams(params);

            helper.setText(com.xh.venus.R.id.tv_name, item.getName());
            ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), imageView);

            BigDecimal bigDecimal = item.getCurrentprice();
            // The ¥ price shows only when the value is non-null and
            // BigDecimalHelper.greaterThanToZeroBigDecimal accepts it; otherwise the fixed label
            // is shown. BigDecimal's toString keeps the scale, so 9.90 prints as ¥9.90.
            if (bigDecimal != null && BigDecimalHelper.greaterThanToZeroBigDecimal(bigDecimal)) {
                helper.setText(com.tellelor.venus.R.id.tv_price, "¥" + bigDecimal);
            } else {
                helper.setText(com.tellelor.venus.R.id.tv_price, "免费");
            }
        }
    }
}
