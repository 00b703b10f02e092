/*
 * Shows the signed-in user's homework as a paged list with pull-to-refresh, load-more, and a
 * filter popup under the title. initViews connects a RefreshRecycleViewManager to the list view
 * and the UserPresenter, shows the loading state and requests the first page. refresh() and
 * load-more send the later requests, and every answer arrives in onRequestResult. Before each
 * request the code sets a status on the manager, and onRequestResult reads it back through
 * isRefreshStatus() to decide whether the full-screen MultiStateView changes. Every request shares
 * mIsCorrect, so a filter picked in the popup stays in force for later load-more and refresh
 * calls.
 */
package com.tellelor.venus.mvp.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWHomeWork;
import com.xh.repository.entity.data.DataMWHomeWorkPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.MyHomeWorkAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MyHomeWorkActivity extends XHBaseActivity {

    private static final int REQUEST_USER_LOGIN = 65416;

    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWHomeWork, BaseViewHolder, MyHomeWorkAdapter> mPageManager;

    private int mUid;
    private UserPresenter mUserPresenter;
    private Layer mTopDialog = null;
    /**
     * Filter passed as the second argument of every homework query. It starts as null, and only
     * the title popup menu changes it, to null, 0 or 1.
     */
    private Integer mIsCorrect;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyHomeWorkActivity.class));
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_homework;
    }

    @Override
    protected void initViews(Bundle bundle) {
        setToolbarAndTitle("我的作业");
        // The user id is read once here, and every later query reuses this cached value.
        mUid = UserHelper.getInstance().getUserId();

        mUserPresenter = new UserPresenter(this, new UserModel());
        // The manager handles paging and refresh for the list view. It gets its adapter through
        // the IAdapterCreate callback registered below, which wraps the list it is given in a
        // MyHomeWorkAdapter.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutSpaceItemDecoration IDC = new LinearLayoutSpaceItemDecoration.Builder()
                .setSpaceSize(10)
                .build();
        mRefreshRecycleView.addItemDecoration(IDC);

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWHomeWork, BaseViewHolder, MyHomeWorkAdapter>() {

            @Override
            public MyHomeWorkAdapter create(List<MWHomeWork> data) {
                return new MyHomeWorkAdapter(data);
            }
        });
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {

            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request because onRequestResult asks the manager
                // isRefreshStatus() when choosing whether an empty or failed page changes the
                // full-screen state view.
                mPageManager.setCurrentStatus(2);
                // Page size is fixed at 10 in every query of this class. The page number comes
                // from increasePages().
                mUserPresenter.queryMyHomeWorkList(mUid, mIsCorrect, mPageManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mPageManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows whose item is null are ignored. Otherwise the homework's id opens the
                // detail screen, the same as the sbtn_to_detail button below.
                MWHomeWork homeWork = (MWHomeWork) adapter.getItem(position);
                if (null != homeWork) {
                    CourseWorkDetailActivity.start(MyHomeWorkActivity.this, homeWork.getId());
                }
            }
        });
        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MWHomeWork homeWork = (MWHomeWork) adapter.getItem(position);
                if (null != homeWork) {
                    switch (view.getId()) {
                        //开始做作业
                        case R.id.sbtn_to_detail:
                            CourseWorkDetailActivity.start(MyHomeWorkActivity.this, homeWork.getId());
                            break;
                    }
                }
            }
        });
        // Tapping the empty or error view retries by running a full refresh.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // First load: the loading state covers the screen. This request takes its page from
        // increasePages(), whereas refresh() always sends the literal page 1.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryMyHomeWorkList(mUid, mIsCorrect, mPageManager.increasePages(), 10);
    }

    /**
     * Reloads from page 1 with the current mIsCorrect filter. It shows the loading dialog that
     * onRequestResult later dismisses, and sets status 3 on the manager before querying.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mUserPresenter.queryMyHomeWorkList(mUid, mIsCorrect, 1, 10);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Only request code 13137 is handled. The dialog is dismissed before the answer is
        // examined, so success, failure and error all close it.
        if (requestCode == 13137) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWHomeWorkPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWHomeWorkPageEntity> result) {
                    List<MWHomeWork> homeWorkList = result.getData().getCourseHomeWorkList();
                    // A non-empty page switches to content and is handed to the manager with
                    // status 0. A null or empty list finishes with status 2, and the empty view
                    // appears only in refresh status, so an empty later page leaves the rows
                    // already shown in place.
                    if (null != homeWorkList && homeWorkList.size() > 0) {
                        MultiStateUtils.toContent(msv);
                        mPageManager.onDataLoadFinish(homeWorkList, 0);
                    } else {
                        mPageManager.onDataLoadFinish(null, 2);
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toEmpty(msv);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String errorMsg) {
                    // As on success, the error view replaces the screen only in refresh status.
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    // Error code 201 is finished with status 2, the same as an empty page, and
                    // returns true. Any other code finishes with status 1 and returns false.
                    if (errorCode == 201) {
                        mPageManager.onDataLoadFinish(null, 2);
                        return true;
                    }
                    mPageManager.onDataLoadFinish(null, 1);
                    return false;
                }

                @Override
                public boolean onError(Throwable t) {
                    // A thrown error finishes the load with status 1. The return value is left to
                    // the base handler.
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    mPageManager.onDataLoadFinish(null, 1);
                    return super.onError(t);
                }
            });
        }
    }

    @OnClick(R.id.tv_top_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_title:
                // The popup is built on the first tap and reused afterwards. Each later tap
                // toggles it between shown and dismissed.
                if (mTopDialog == null) {
                    // It is anchored centred below the title, and touching outside it or pressing
                    // back closes it.
                    mTopDialog = AnyLayer.popup(findViewById(R.id.tv_top_title))
                            .align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, false)
                            .contentClip(false)
                            .outsideInterceptTouchEvent(false)
                            .outsideTouchedToDismiss(true)
                            .contentView(R.layout.popup_menu_my_homework)
                            .cancelableOnClickKeyBack(true)
                            .bindData(new Layer.DataBinder() {
                                @Override
                                public void bindData(Layer layer) {

                                }
                            })
                            .onClick(new Layer.OnClickListener() {
                                @Override
                                public void onClick(Layer layer, View view) {
                                    // Each of the three entries first sets the filter to null, 0
                                    // or 1, then reloads from page 1 through refresh(), then
                                    // closes the popup. Setting the filter first means the reload
                                    // already uses it.
                                    switch (view.getId()) {
                                        case R.id.tv_dialog_menu_1:
                                            mIsCorrect = null;
                                            refresh();
                                            mTopDialog.dismiss();
                                            break;
                                        case R.id.tv_dialog_menu_2:
                                            mIsCorrect = 0;
                                            refresh();
                                            mTopDialog.dismiss();
                                            break;
                                        case R.id.tv_dialog_menu_3:
                                            mIsCorrect = 1;
                                            refresh();
                                            mTopDialog.dismiss();
                                            break;
                                    }
                                }
                            }, R.id.tv_dialog_menu_1, R.id.tv_dialog_menu_2, R.id.tv_dialog_menu_3);
                }
                if (mTopDialog.isShow()) {
                    mTopDialog.dismiss();
                } else {
                    mTopDialog.show();
                }
                break;
            default:
                break;
        }
    }
}
