/*
 * Shows the current user's favourites as a paged, refreshable list with sticky section headers,
 * plus an edit mode for deleting selected entries. initViews connects a RefreshRecycleViewManager
 * to UserPresenter queries, and the results arrive in onRequestResult. There, request code 8749
 * feeds pages into the manager and the MultiStateView, and 8750 confirms a deletion and reloads
 * from page 1. Selection changes from the adapter come back through mOnSelectEventListener and
 * update the check-all and delete controls. Edit mode is kept in two places, the adapter flag and
 * the bottom delete bar, and both toggling paths set the two together.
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
 * @description 我的收藏
 */
public class FavsActivity extends XHBaseActivity {
    //下拉刷新
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Holds the adapter, the page counter and the current load status. The adapter comes from the
     * IAdapterCreate callback set in initViews, and the edit click guards against it still being
     * null.
     */
    private RefreshRecycleViewManager<DataFavoriteSectionEntity, BaseViewHolder, CollectionAdapter> mPageManager;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;           //编辑
    @BindView(R.id.ll_del)
    LinearLayout mLlDel;        //删除
    @BindView(R.id.tv_check_all)
    TextView mTvCheck;          // 全选
    @BindView(R.id.tv_delete)
    TextView mTvDelete;         // 删除
    /**
     * This id comes from com.xh.venus.R, unlike the other fields, which use com.tellelor.venus.R.
     */
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;

    /**
     * Colours for the delete button with nothing selected and with a selection. _handleVideoEvent
     * and enableEditMode switch between the two.
     */
    @BindColor(R.color.delete_normal)
    int delete_normal;
    @BindColor(R.color.delete_select)
    int delete_select;

    private int mUid;
    private UserPresenter mUserPresenter;
    /**
     * Receives selection events from the adapter. Events whose checkStatus is 400 are ignored; all
     * others update the bottom bar with the current selection count.
     */
    private final OnSelectEventListener mOnSelectEventListener = new OnSelectEventListener() {
        @Override
        public void postSelectEvent(CourseEvent courseEvent, int selectCount) {
            if (courseEvent.checkStatus == 400) {
                return;
            }
            _handleVideoEvent(courseEvent, selectCount);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, FavsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //收藏
        setToolbarAndTitle("我的收藏");
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutSpaceItemDecoration itemDecoration = new LinearLayoutSpaceItemDecoration.Builder()
                .setSpaceSize(2)
                .build();
        mRefreshRecycleView.addItemDecoration(itemDecoration);
        //定制适配器
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<DataFavoriteSectionEntity, BaseViewHolder, CollectionAdapter>() {
            @Override
            public CollectionAdapter create(List<DataFavoriteSectionEntity> data) {
                return new CollectionAdapter(data);
            }
        });
        // Runs after the manager has built the adapter, because both the sticky header decoration
        // and the selection listener need the adapter instance.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mPageManager.getAdapter());
                //定制ItemDecoration
                mRefreshRecycleView.addItemDecoration(headersDecor);
                // Only onChanged is overridden, so header positions are recomputed after
                // whole-data change notifications but not after range-specific ones.
                mPageManager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
                mPageManager.getAdapter().setOnSelectResponseListener(mOnSelectEventListener);
            }
        });

        //下拉刷新 加载更多
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more sets status 2 and requests the page returned by increasePages().
                // Refresh sets status 3 and restarts at page 1. The result handler later checks
                // isRefreshStatus() to decide whether to change the whole-screen state.
                mPageManager.setCurrentStatus(2);
                mUserPresenter.queryFavoriteWithUidAndType(4369, mUid, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageManager.setCurrentStatus(3);
                mUserPresenter.queryFavoriteWithUidAndType(4369, mUid, 1);
            }
        });

        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // The first load shows the loading state and takes its page number from increasePages(),
        // unlike refresh(), which asks for page 1 directly.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryFavoriteWithUidAndType(4369, mUid, mPageManager.increasePages());
    }

    /**
     * Reloads from page 1 behind a loading dialog. It is used by the empty and error views and
     * after a successful delete, and the dialog is dismissed in the 8749 result branch.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mUserPresenter.queryFavoriteWithUidAndType(4369, mUid, 1);
    }

    @OnClick({R.id.tv_edit, R.id.tv_check_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit://编辑
                // Edit mode can be entered only when an adapter exists and holds at least one row.
                // With an empty list the tap is ignored.
                if (mPageManager.getAdapter() == null) {
                    return;
                }

                if (mPageManager.getAdapter().getData() == null || mPageManager.getAdapter().getData().size() <= 0) {
                    return;
                }
                if (!mPageManager.getAdapter().isEditMode()) {
                    mPageManager.getAdapter().setEditMode(true);
                    enableEditMode(true);
                } else {
                    mPageManager.getAdapter().setEditMode(false);
                    enableEditMode(false);
                }
                break;
            case R.id.tv_check_all://全选
                if (mPageManager.getAdapter().isEditMode()) {
                    // Passes the opposite of the button's selected state. After a status-403
                    // event, selected is true, so the next tap calls checkAllOrNone(false).
                    mPageManager.getAdapter().checkAllOrNone(!mTvCheck.isSelected());
                }
                break;
            case R.id.tv_delete:
                // The adapter returns the checked ids as one string, which is sent unchanged to
                // the delete request. An empty string means nothing is checked, and then only a
                // toast is shown.
                String deString = mPageManager.getAdapter().getDeleteItemCheckedId();
                if (TextUtils.isEmpty(deString)) {
                    showToast("请选择要删除的课程!");
                    return;
                }
                showDeleteDiaLog(deString);
                break;
        }
    }

    @Override
    public void onRequestResult(final int requestCode, int resultCode, final Result result) {
        switch (requestCode) {
            // For a favourites page, a non-empty list switches to content and goes to the manager
            // with status 0. An empty list reports status 2 and shows the empty view only during a
            // refresh, so a load-more that returns nothing keeps the rows already shown.
            case 8749:
                //收藏分页
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<List<DataFavoriteSectionEntity>>() {

                    @Override
                    public boolean onSuccess(Result<List<DataFavoriteSectionEntity>> result) {
                        List<DataFavoriteSectionEntity> list = result.getData();
                        if (list != null && list.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mPageManager.onDataLoadFinish(list, 0);
                        } else {
                            mPageManager.onDataLoadFinish(null, 2);//没有更多
                            if (mPageManager.isRefreshStatus()) {
                                MultiStateUtils.toEmpty(msv);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        // A failure switches the whole screen to the error view only during a
                        // refresh; a failed load-more leaves the list visible. Error code 201 is
                        // handled like an empty page with status 2, while any other code reports
                        // status 1 and returns false.
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        if (errorCode == 201) { //没有数据
                            mPageManager.onDataLoadFinish(null, 2);//没有更多
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, 1);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        mPageManager.onDataLoadFinish(null, 1);
                        // Marks the load as failed with status 1, then leaves the rest to the
                        // default onError of OnHandleResult.
                        return super.onError(t);
                    }
                });
                break;
            // For the delete result only success is overridden. It reloads from page 1 so that the
            // removed entries disappear.
            case 8750:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //删除
                        showToast("删除成功!");
                        refresh();
                        return true;
                    }
                });
                break;
        }
    }

    private void _handleVideoEvent(CourseEvent videoEvent, int selectCount) {
        // Example: selectCount 3 gives "删除 ( 3 )" in the delete_select colour with the button
        // enabled, while selectCount 0 gives plain "删除" in delete_normal with the button disabled.
        mTvDelete.setText(selectCount == 0 ? "删除" : ("删除" + " ( " + selectCount + " )"));
        // checkStatus 403 changes the check-all label to "取消全选" and marks it selected; any other
        // value restores "全选".
        mTvCheck.setText(videoEvent.checkStatus == 403 ? "取消全选" : "全选");
        mTvCheck.setSelected(videoEvent.checkStatus == 403);
        mTvDelete.setTextColor(selectCount == 0 ? delete_normal : delete_select);
        mTvDelete.setEnabled(selectCount == 0 ? false : true);
    }

    /**
     * Shows or hides the delete bar and swaps the edit label. It also resets the delete button to
     * disabled with the delete_normal colour, whatever was selected before.
     */
    public void enableEditMode(boolean editMode) {
        mLlDel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mTvDelete.setTextColor(delete_normal);
        mTvDelete.setEnabled(false);
        mTvEdit.setText(editMode ? "取消" : "编辑");
    }

    public void showDeleteDiaLog(final String deString) {
        DialogUtils.showMyDialog(this, "温馨提示", "您确定要删除么？", "删除", "否", new DialogUtils.OnDialogClickListener() {
            @Override
            public void onRed() {
                //取消
            }

            @Override
            public void onNormal() {
                // Edit mode is left before the delete request is sent, so the list is back in
                // normal mode when the 8750 reply triggers the reload.
                mPageManager.getAdapter().setEditMode(false);
                enableEditMode(false);
                showLoadingDialog();
                mUserPresenter.deletFavPlayWithIds(deString);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_study_records;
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
