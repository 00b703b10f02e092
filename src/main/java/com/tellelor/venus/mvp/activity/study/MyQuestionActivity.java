/*
 * Shows the current user's questions as a paged list with pull-to-refresh and load-more. Each page
 * request carries the user id, the selected filter type and a page size of 10. initViews wires the
 * list manager, the click handlers and the empty/error retry, then starts the first load, and
 * every later reload goes through refresh(), which always asks for page 1. Responses come back
 * through onRequestResult, which feeds the list manager and switches the MultiStateView between
 * content, empty and error. The top-title popup changes mType and reloads, and a confirmed delete
 * passes the item's id to the presenter.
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
import com.xh.repository.entity.MWQuestion;
import com.xh.repository.entity.data.DataMWQuestionPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.MyQuestionAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

import per.goweii.anylayer.Align;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MyQuestionActivity extends XHBaseActivity {

    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private UserPresenter mUserPresenter;

    /**
     * Owns the RecyclerView, the adapter and the page counter. Its current status is set before
     * each query, and onRequestResult checks it to decide whether an empty or failed response
     * replaces the whole view.
     */
    private RefreshRecycleViewManager<MWQuestion, BaseViewHolder, MyQuestionAdapter> mPageManager;

    /**
     * Read from UserHelper once in initViews and reused for every query; nothing else in this
     * class assigns it.
     */
    private int mUid;
    private static final int REQUEST_USER_LOGIN = 65416;
    // list filter type sent with the query, switched from the top popup menu
    private Integer mType = 3;

    /**
     * Built on the first title click and kept, so later clicks only show or hide the same popup.
     */
    private Layer mTopDialog = null;

    /**
     * Starts the screen with no extras, because everything it needs is read in initViews.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的问答");
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());

        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(10).build());
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWQuestion, BaseViewHolder, MyQuestionAdapter>() {
            @Override
            public MyQuestionAdapter create(List<MWQuestion> data) {
                return new MyQuestionAdapter(data);
            }
        });
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {

            }
        });
        // Load-more takes the next page number from increasePages() under status 2, while
        // pull-to-refresh goes through refresh() and restarts at page 1.
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(2);
                mUserPresenter.queryMyQuestionList(mUid, mType, mPageManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at click time and a null item is ignored; only
                // the delete button is handled.
                MWQuestion homeWork = (MWQuestion) adapter.getItem(position);
                if (homeWork != null) {
                    int id = view.getId();
                    if (id == R.id.tv_delete) {
                        // The delete request is sent only from the dialog's confirm button, and
                        // cancelling does nothing.
                        DialogUtils.showMyDialog(MyQuestionActivity.this, "温馨提示", "是否删除这条问答？", "取消", "删除", new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void onRed() {
                                mUserPresenter.delCourseQuestion(homeWork.getId());
                            }

                            @Override
                            public void onNormal() {

                            }
                        });
                    }
                }
            }
        });
        mPageManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MWQuestion item = (MWQuestion) adapter.getItem(position);
                if (item != null) {
                    // A father_id of 0 opens the detail for this item's own id. Otherwise the
                    // detail opens for the child question's id, and nothing happens when that
                    // child is null. Both cases pass this item's course_kpoint_id.
                    if (item.getFather_id() == 0) {
                        CourseQuestionDetailActivity.start(MyQuestionActivity.this, item.getCourse_kpoint_id(), item.getId());
                    } else {
                        MWQuestion question = item.getChildQuestion();
                        if (question != null) {
                            CourseQuestionDetailActivity.start(MyQuestionActivity.this, item.getCourse_kpoint_id(), question.getId());
                        }
                    }
                }
            }
        });

        // Tapping the empty or error view retries through the same path as pull-to-refresh.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });

        // The first load shows the full-screen loading state instead of the dialog that refresh()
        // uses. Like load-more, it takes its page number from increasePages().
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryMyQuestionList(mUid, mType, mPageManager.increasePages(), 10);
    }

    /**
     * Restarts the list by showing the loading dialog and asking for page 1 with the current
     * mType. Status 3 is set before the request, so the manager's status matches this load when
     * the response is handled. The dialog is closed when the 13139 result arrives in
     * onRequestResult.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mUserPresenter.queryMyQuestionList(mUid, mType, 1, 10);
    }

    @OnClick({R.id.tv_top_title})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_top_title) {
            if (mTopDialog == null) {
                // The popup is anchored below the title and closes on an outside touch or the back
                // key. Clicks on its three menu items are routed to the listener below.
                mTopDialog = AnyLayer.popup(findViewById(R.id.tv_top_title))
                        .align(Align.Direction.VERTICAL, Align.Horizontal.CENTER, Align.Vertical.BELOW, false)
                        .contentClip(false)
                        .outsideInterceptTouchEvent(false)
                        .outsideTouchedToDismiss(true)
                        .contentView(R.layout.popup_menu_my_question)
                        .cancelableOnClickKeyBack(true)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {

                            }
                        })
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View v) {
                                // Each item sets the filter that later queries send (first 3,
                                // second 1, third 2), reloads from page 1 and closes the popup.
                                // The first item's value matches the initial mType.
                                switch (v.getId()) {
                                    case R.id.tv_dialog_menu_1:
                                        mType = 3;
                                        refresh();
                                        mTopDialog.dismiss();
                                        break;
                                    case R.id.tv_dialog_menu_2:
                                        mType = 1;
                                        refresh();
                                        mTopDialog.dismiss();
                                        break;
                                    case R.id.tv_dialog_menu_3:
                                        mType = 2;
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
        }
    }


    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            case 13139:
                // The dialog is closed here before any outcome is handled, so the one shown by
                // refresh() goes away on success, failure and error alike.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWQuestionPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWQuestionPageEntity> result) {
                        // Assumes getData() is non-null on success. A non-empty list shows the
                        // content and is passed to the manager with status 0. A null or empty list
                        // finishes with status 2, and the empty view appears only in refresh
                        // status, so running out of pages during load-more keeps the items already
                        // shown.
                        List<MWQuestion> list = result.getData().getQuestionList();
                        if (list != null && list.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mPageManager.onDataLoadFinish(list, 0);
                        } else {
                            mPageManager.onDataLoadFinish(null, 2);
                            if (mPageManager.isRefreshStatus()) {
                                MultiStateUtils.toEmpty(msv);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMessage) {
                        // The error view replaces the list only for a refresh, so a failed
                        // load-more leaves the current items in place. Code 201 finishes the load
                        // the same way an empty page does and returns true. Any other code
                        // finishes with status 1 and returns false.
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        if (errorCode == 201) {
                            mPageManager.onDataLoadFinish(null, 2);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, 1);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Shows the error view only in refresh status, as onFail does. The load
                        // always finishes with status 1, and then the default error handling runs.
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        mPageManager.onDataLoadFinish(null, 1);
                        return super.onError(e);
                    }


                });
                break;
            // A successful 13141 result reloads the list from page 1 through refresh(), which
            // shows the loading dialog again.
            case 13141:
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


    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
