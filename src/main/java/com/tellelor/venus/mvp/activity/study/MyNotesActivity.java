/*
 * Shows the signed-in user's course notes as a paged list with pull-to-refresh and load-more.
 * Tapping a row opens the note, and a delete button removes it after confirmation. initViews
 * connects the RefreshRecycleViewManager and UserPresenter, shows the loading state and requests
 * the first page. onRequestResult handles two answers: 13138 carries a page of notes, and 13140
 * answers a deletion. A successful deletion calls refresh(), so the list reloads from page 1. The
 * status set on the manager before each list request decides, through isRefreshStatus(), whether
 * the full-screen state view changes.
 */
package com.tellelor.venus.mvp.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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
import com.xh.repository.entity.MWNotes;
import com.xh.repository.entity.data.DataMWNotesPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.MyNotesAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

import per.goweii.anylayer.Layer;

public class MyNotesActivity extends XHBaseActivity {

    private static final int REQUEST_USER_LOGIN = 65416;

    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWNotes, BaseViewHolder, MyNotesAdapter> mPageManager;

    private int mUid;
    private UserPresenter mUserPresenter;
    private Layer mTopDialog = null;
    private Integer mIsCorrect;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyNotesActivity.class));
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
        return R.layout.activity_my_notes;
    }

    @Override
    protected void initViews(Bundle bundle) {
        setToolbarAndTitle("我的笔记");
        // The user id is cached once here and used by every list query.
        mUid = UserHelper.getInstance().getUserId();

        mUserPresenter = new UserPresenter(this, new UserModel());
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutSpaceItemDecoration IDC = new LinearLayoutSpaceItemDecoration.Builder()
                .setSpaceSize(10)
                .build();
        mRefreshRecycleView.addItemDecoration(IDC);

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWNotes, BaseViewHolder, MyNotesAdapter>() {

            @Override
            public MyNotesAdapter create(List<MWNotes> data) {
                return new MyNotesAdapter(data);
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
                // The status is set before asking for the next page because onRequestResult checks
                // isRefreshStatus() to decide whether an empty or failed page changes the
                // full-screen state view.
                mPageManager.setCurrentStatus(2);
                // Page size is 10 in every query of this class. The page number comes from
                // increasePages().
                mUserPresenter.queryMyNotesList(mUid, mPageManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MWNotes homeWork = (MWNotes) adapter.getItem(position);
                if (null != homeWork) {
                    switch (view.getId()) {
                        //删除笔记
                        case R.id.tv_delete:
                            // The delete request is sent only from the onRed callback, and
                            // onNormal is empty. The item is held in a final local so the callback
                            // can read its id.
                            DialogUtils.showMyDialog(MyNotesActivity.this, "温馨提示", "是否删除这条笔记？", "取消", "删除", new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onRed() {
                                    mUserPresenter.delCourseNotes(homeWork.getId());
                                }

                                @Override
                                public void onNormal() {

                                }
                            });
                            break;
                    }
                }
            }
        });
        mPageManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MWNotes homeWork = (MWNotes) adapter.getItem(position);
                if (null != homeWork) {
                    // Unlike the delete path, the detail screen receives the whole MWNotes object
                    // rather than its id.
                    CourseNotesDetailActivity.start(MyNotesActivity.this, homeWork);
                }
            }
        });
        // Tapping the empty or error view retries with a full refresh.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // First load: the loading state covers the screen. The page comes from increasePages(),
        // whereas refresh() always asks for page 1.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryMyNotesList(mUid, mPageManager.increasePages(), 10);
    }

    /**
     * Reloads page 1. It shows the loading dialog that the 13138 branch dismisses, and sets status
     * 3 on the manager before querying.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mUserPresenter.queryMyNotesList(mUid, 1, 10);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            case 13138:
                // The dialog is dismissed before the answer is examined, so success, failure and
                // error all close the one refresh() opened.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWNotesPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWNotesPageEntity> result) {
                        List<MWNotes> notesList = result.getData().getCourseNoteList();
                        // A non-empty page shows content and is finished with status 0. A null or
                        // empty list finishes with status 2, and the empty view appears only in
                        // refresh status, so earlier rows stay visible after an empty later page.
                        if (null != notesList && notesList.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mPageManager.onDataLoadFinish(notesList, 0);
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
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        // Error code 201 is treated like an empty page: it finishes with status 2
                        // and returns true. Any other code finishes with status 1 and returns
                        // false.
                        if (errorCode == 201) {
                            mPageManager.onDataLoadFinish(null, 2);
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
                        // A thrown error finishes the load with status 1, and the base handler
                        // decides the return value.
                        mPageManager.onDataLoadFinish(null, 1);
                        return super.onError(t);
                    }
                });
                break;
            case 13140:
                // A successful deletion reloads from page 1 rather than removing the row locally,
                // so the list changes only when that reload answers. Failures use the handler's
                // own methods because none are overridden here.
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        refresh();
                        return true;
                    }
                });
                break;
        }
    }
}
