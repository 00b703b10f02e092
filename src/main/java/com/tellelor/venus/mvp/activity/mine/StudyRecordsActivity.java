/*
 * Lists the signed-in user's study records in a paged, pull-to-refresh list with sticky section
 * headers, and lets the user select records and delete them. RefreshRecycleViewManager handles
 * paging. initViews requests the first page, refresh and pull-down go back to page 1, and
 * load-more asks the manager for the next page number. Every page answer arrives in
 * onRequestResult under code 8749, which tells the manager whether data came, ran out or failed,
 * and switches the MultiStateView among content, empty and error. Edit mode is toggled on the
 * adapter and mirrored in the bottom delete bar. Confirmed deletion sends the checked ids and, on
 * success under code 8750, reloads from page 1.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.CourseEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.CollectionAdapter;
import com.tellelor.venus.mvp.adapter.entity.DataFavoriteSectionEntity;
import com.tellelor.venus.mvp.listener.OnSelectEventListener;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

/**
 * 我的界面 学习记录界面
 */
public class StudyRecordsActivity extends XHBaseActivity {

    /**
     * This id comes from the com.xh.venus R class, unlike the other bound ids.
     */
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.ll_del)
    LinearLayout mLlDel;
    @BindView(R.id.tv_check_all)
    TextView mTvCheck;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Text colours of the delete button: delete_select when at least one record is checked, and
     * delete_normal otherwise or after edit mode is toggled.
     */
    @BindColor(R.color.delete_select)
    int delete_select;
    @BindColor(R.color.delete_normal)
    int delete_normal;

    private UserPresenter mUserPresenter;

    /**
     * Read once from UserHelper in initViews, and used by every favourite query.
     */
    private int mUid;

    /**
     * Holds the adapter, page counter and refresh status. Its adapter comes from the
     * IAdapterCreate callback, and the edit button checks that it is not still null.
     */
    private RefreshRecycleViewManager<DataFavoriteSectionEntity, BaseViewHolder, CollectionAdapter> mPageManager;

    public static void start(Context context) {
        Intent intent = new Intent(context,StudyRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_study_records;
    }

    @Override
    protected void initViews(Bundle bundle) {
        setToolbarAndTitle("学习记录");
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this,new UserModel());
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this,
                RecyclerView.VERTICAL,false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView
                .addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder()
                        .setSpaceSize(2).build());

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<DataFavoriteSectionEntity, BaseViewHolder, CollectionAdapter>() {
            @Override
            public CollectionAdapter create(List<DataFavoriteSectionEntity> modelList) {
                return new CollectionAdapter(modelList);
            }
        });

        // This callback reads mPageManager.getAdapter(), so it relies on the adapter already
        // existing. The cast requires CollectionAdapter to be a StickyRecyclerHeadersAdapter.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(
                        (StickyRecyclerHeadersAdapter) mPageManager.getAdapter());
                mRefreshRecycleView.addItemDecoration(headersDecor);
                // The sticky header decoration caches headers, so it is invalidated on each full
                // data change to keep headers in step with the new sections.
                mPageManager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
                mPageManager.getAdapter().setOnSelectResponseListener(mOnSelectEventListener);
            }
        });

        // 设置下拉刷新，加载更多监听
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Status 2 is set before load-more and status 3 before refresh. onRequestResult
                // later consults this status through isRefreshStatus.
                mPageManager.setCurrentStatus(2);
                mUserPresenter.queryFavoriteWithUidAndType(8738,mUid,mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageManager.setCurrentStatus(3);
                // Refresh always requests page 1 rather than using the manager's page counter.
                mUserPresenter.queryFavoriteWithUidAndType(8738,mUid,1);
            }
        });

        // Tapping the empty or error view retries through refresh.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // 显示加载状态并请求第一页数据
        MultiStateUtils.toLoading(msv);
        // msv stays in its loading state until onRequestResult moves it to content, empty or
        // error.
        mUserPresenter.queryFavoriteWithUidAndType(8738,mUid,mPageManager.increasePages());
    }

    private void refresh(){
        // Besides resetting to status 3 and page 1, this shows a blocking dialog. Both the retry
        // click and a successful delete use it.
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mUserPresenter.queryFavoriteWithUidAndType(8738,mUid,1);
    }

    /**
     * 视频选择事件
     */
    private final OnSelectEventListener mOnSelectEventListener = new OnSelectEventListener() {
        @Override
        public void postSelectEvent(CourseEvent event, int position) {
            // A checkStatus of 400 is ignored. Any other status updates the delete bar, with
            // position passed on as the checked count.
            if (event.checkStatus != 400) {
                _handleVideoEvent(event, position);
            }
        }
    };

    @OnClick({R.id.tv_edit, R.id.tv_check_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            //编辑，切换编辑模式
            case R.id.tv_edit:
                // Edit mode can only be entered once the adapter exists and holds at least one
                // item.
                if (mPageManager.getAdapter() == null) return;
                if (mPageManager.getAdapter().getData() == null || mPageManager.getAdapter().getData().size() <= 0) {
                    return;
                }
                // The adapter flag and the bottom bar are switched together in both branches, so
                // they never disagree.
                if (!mPageManager.getAdapter().isEditMode()) {
                    mPageManager.getAdapter().setEditMode(true);
                    enableEditMode(true);
                } else {
                    mPageManager.getAdapter().setEditMode(false);
                    enableEditMode(false);
                }
                break;
            case R.id.tv_check_all:
                //不是编辑状态不能全选
                if (mPageManager.getAdapter().isEditMode()) {
                    // Passing the inverse of the button's selected state makes one tap select
                    // everything and the next tap clear everything.
                    mPageManager.getAdapter().checkAllOrNone(!mTvCheck.isSelected());
                }
                break;
            case R.id.tv_delete:
                // An empty id string means nothing is checked, so no confirmation dialog is shown.
                String deString = mPageManager.getAdapter().getDeleteItemCheckedId();
                if (TextUtils.isEmpty(deString)){
                    showToast("请选择要删除的课程!");
                    return;
                }
                //删除，设成普通状态
                showDeleteDiaLog(deString);
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Code 8749 carries a page of records and 8750 the delete answer; any other code is
        // ignored.
        if (requestCode == 8749){
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<List<DataFavoriteSectionEntity>>() {
                @Override
                public boolean onSuccess(Result<List<DataFavoriteSectionEntity>> result) {
                    List<DataFavoriteSectionEntity> dataList = result.getData();
                    // A non-empty page shows the list and passes state 0 to the manager. An empty
                    // page passes state 2 with no data, and the empty view appears only on a
                    // refresh, so an empty load-more keeps the rows already shown.
                    if (dataList != null && dataList.size() > 0) {
                        MultiStateUtils.toContent(msv);
                        mPageManager.onDataLoadFinish(dataList,0);
                    } else {
                        mPageManager.onDataLoadFinish(null,2);
                        // 只有刷新状态才显示
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toEmpty(msv);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String errorMsg) {
                    // 只有刷新状态才显示
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    // 数据为空
                    if (errorCode == 201) {
                        // Error 201 is treated like an empty page: state 2 is set and the failure
                        // is reported as handled. Other failures pass state 1 and return false,
                        // the same state the onError path sets.
                        mPageManager.onDataLoadFinish(null,2);
                        return true;
                    }
                    mPageManager.onDataLoadFinish(null,1);
                    return false;
                }

                @Override
                public boolean onError(Throwable error) {
                    // 只有刷新状态才显示
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    mPageManager.onDataLoadFinish(null,1);
                    // After the views are updated, the throwable is still passed on to the base
                    // onError.
                    return super.onError(error);
                }

            });
        } else if (requestCode == 8750) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    showToast("删除成功!");
                    // Reloading from page 1 removes the deleted rows and their section headers
                    // from the list.
                    refresh();
                    return true;
                }
            });
        }
    }

    /**
     * checkNum is the count passed in by the selection listener. A value of 0 restores the plain
     * label and disables the button, while 3 gives "删除 ( 3 )" in the selected colour. A
     * checkStatus of 403 switches the select-all button to its cancel label and selected state,
     * which the tv_check_all handler reads on the next tap.
     */
    private void _handleVideoEvent(CourseEvent event, int checkNum) {
        mTvDelete.setText(checkNum == 0 ? "删除" : "删除 ( " + checkNum + " )");
        mTvCheck.setText(event.checkStatus == 403 ? "取消全选" : "全选");
        mTvCheck.setSelected(event.checkStatus == 403);
        mTvDelete.setTextColor(checkNum == 0 ? delete_normal : delete_select);
        mTvDelete.setEnabled(checkNum != 0);
    }

    /**
     * 展示编辑模式ui
     */
    public void enableEditMode(boolean enable) {
        // Every toggle disables the delete button and resets its colour. Only a later selection
        // event with a non-zero count enables it again.
        mLlDel.setVisibility(enable ? View.VISIBLE : View.GONE);
        mTvDelete.setTextColor(delete_normal);
        mTvDelete.setEnabled(false);
        mTvEdit.setText(enable ? "取消" : "编辑");
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    public void showDeleteDiaLog(String deString) {
        // onNormal leaves edit mode before sending the ids, so the bar is hidden while the request
        // runs. onRed does nothing.
        DialogUtils.showMyDialog(this, "温馨提示", "您确定要删除么？", "删除", "否", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onNormal() {
                mPageManager.getAdapter().setEditMode(false);
                enableEditMode(false);
                showLoadingDialog();
                // 删除记录
                mUserPresenter.deletHistoryPlayWithIds(deString);
            }

            @Override
            public void onRed() {

            }
        });
    }
}
