/*
 * Shows a paged list of comments for one course and lets the user like a comment, reply to it,
 * open its reply thread, or post a new top-level comment. initViews wires a
 * RefreshRecycleViewManager to the recycler view and issues the first list request.
 * Pull-to-refresh, the empty/error retry, a successful 13111 result and a login result each
 * re-request page 1, while load-more asks for the next page. Results arrive asynchronously through
 * the two onRequestResult overloads, keyed by request code. They update the page manager and
 * switch the MultiStateView between loading, content, empty and error. The course id and user id
 * fields are shared by every request.
 */
package com.tellelor.venus.mvp.activity.course;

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWCommentPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.course.info.CourseInfoCommentAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.MultiStateUtils;
import com.tellelor.venus.widget.dialog.CommentDialog;

import java.util.List;

/**
 * @描述 课程评论界面
 */
public class CourseCommentActivity extends XHBaseActivity {

    /**
     * Request code matched in onActivityResult; when a result with it comes back OK, the user id
     * is re-read and the list reloaded from page 1.
     */
    private final static int REQUEST_USER_LOGIN = 0xff88;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWComment, BaseViewHolder, CourseInfoCommentAdapter> mPageManager;

    /**
     * Read from the "courseId" extra; 0 when the extra is missing.
     */
    private int mCurrentCourseId;
    /**
     * User id sent with every list and like request; set in initViews and replaced only after a
     * REQUEST_USER_LOGIN result.
     */
    private int mUid;

    private UserPresenter mUserPresenter;
    private AppPresenter mAppPresenter;

    /**
     * Entry point for other screens; the id travels under the "courseId" key that initViews reads
     * back.
     */
    public static void start(Context context, int currentCourseId) {
        Intent intent = new Intent(context, CourseCommentActivity.class);
        intent.putExtra("courseId", currentCourseId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("全部评论");

        mCurrentCourseId = getIntent().getIntExtra("courseId", 0);
        mUid = UserHelper.getInstance().getUserId();

        mUserPresenter = new UserPresenter(this, new UserModel());
        mAppPresenter = new AppPresenter(this, new AppModel());

        // The manager holds the list data, adapter and page counter; the adapter factory and
        // listeners below are registered on it before any data arrives.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(2).build());
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, CourseInfoCommentAdapter>() {
            @Override
            public CourseInfoCommentAdapter create(List<MWComment> list) {
                return new CourseInfoCommentAdapter(list);
            }
        });
        // Hook left empty, so nothing extra runs after the adapter is built.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {

            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Status 2 is set before a load-more request; the page comes from increasePages,
                // so successive load-mores ask for consecutive pages of 10.
                mPageManager.setCurrentStatus(2);
                mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, mPageManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Status 3 with page 1 is the pattern every reload here follows; the 13110 handler
                // checks isRefreshStatus to decide whether an empty or failed result replaces the
                // whole screen.
                mPageManager.setCurrentStatus(3);
                mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 10);
            }
        });
        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position outside the adapter's data; the click is
                // ignored then.
                MWComment comment = (MWComment) adapter.getItem(position);
                if (comment == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_like:
                        // A like is sent only when doIfLogin reports true and the comment is not
                        // already praised, so repeated taps do not resend; the position travels
                        // with the request so the 8757 handler can find the row again.
                        boolean doLogin = UserHelper.getInstance().doIfLogin(CourseCommentActivity.this);
                        if (doLogin && !comment.isPraise()) {
                            mUserPresenter.commentPrise(mUid, comment.getId(), position);
                        }
                        break;
                    case R.id.tv_answer:
                        boolean answerDoLogin = UserHelper.getInstance().doIfLogin(CourseCommentActivity.this);
                        if (answerDoLogin) {
                            // A reply reuses createCourseComment with the clicked comment's id as
                            // the third argument, where a top-level post passes 0.
                            CommentDialog.with(CourseCommentActivity.this)
                                    .listener(new CommentDialog.onCommentSendListener() {
                                        @Override
                                        public void onSend(String commentText) {
                                            showLoadingDialog("评论中,请稍后~");
                                            mUserPresenter.createCourseComment(mUid, mCurrentCourseId, comment.getId(), commentText);
                                        }
                                    }).show();
                        }
                        break;
                    case R.id.tv_more_reply:
                        // Opening the reply thread has no login check.
                        CourseCommentDetailActivity.start(CourseCommentActivity.this, mCurrentCourseId, comment);
                        break;
                    default:
                        break;
                }
            }
        });
        // Retry from the empty or error state goes through refresh(), which shows a loading dialog
        // instead of the full-screen loading view.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // First load shows the full-screen loading state; its page comes from increasePages so
        // later load-mores continue after it.
        MultiStateUtils.toLoading(msv);
        mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, mPageManager.increasePages(), 10);
    }

    /**
     * Reloads page 1 behind a loading dialog, which the 13110 handler dismisses when the result
     * arrives.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 10);
    }


    @OnClick({R.id.tv_add_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_comment:
                //评论
                boolean doLogin = UserHelper.getInstance().doIfLogin(CourseCommentActivity.this);
                if (doLogin) {
                    CommentDialog.with(CourseCommentActivity.this)
                            .listener(new CommentDialog.onCommentSendListener() {
                                @Override
                                public void onSend(String commentText) {
                                    showLoadingDialog("评论中,请稍后~");
                                    // Third argument 0 here, versus the parent comment's id on the
                                    // reply path.
                                    mUserPresenter.createCourseComment(mUid, mCurrentCourseId, 0, commentText);
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles results without extras; each case dismisses the loading dialog first, so it closes
     * whether the request succeeded or failed.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            case 13111:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // On success an integral action "comment" is recorded for the current
                        // user, then the list is reloaded from page 1 so it reflects the server's
                        // current state.
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "comment");
                        mPageManager.setCurrentStatus(3);
                        mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 10);
                        return true;
                    }
                });
                break;
            case 13110:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCommentPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentPageEntity> result) {
                        // A non-empty page switches to content and goes to the manager with flag
                        // 0; an empty one goes with flag 2, and only a page-1 reload turns the
                        // screen empty, so an empty load-more keeps the rows already shown.
                        List<MWComment> assessList = result.getData().getAssessList();
                        if (assessList != null && assessList.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mPageManager.onDataLoadFinish(assessList, 0);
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
                        // Full-screen error only for a page-1 reload; a failed load-more leaves
                        // existing rows visible.
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        // Error code 201 is finished like an empty page (flag 2) and reported as
                        // handled; any other code finishes with flag 1 and returns false.
                        if (errorCode == 201) {
                            mPageManager.onDataLoadFinish(null, 2);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, 1);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        mPageManager.onDataLoadFinish(null, 1);
                        // After the same state updates as onFail, the final outcome is left to the
                        // default onError.
                        return super.onError(e);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Handles results that carry extras; for 8757 the first extra is the adapter position given to
     * commentPrise.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result, Object... extras) {
        switch (requestCode) {
            case 8757:
                final int pos = (int) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // The row is updated locally instead of reloading, and the comment is
                        // passed as payload to notifyItemChanged so only that row rebinds.
                        // Example: praise_num 4 becomes 5, and with isPraise now true the like
                        // click no longer resends.
                        MWComment comment = mPageManager.getData(pos);
                        comment.setPraise_num(comment.getPraise_num() + 1);
                        comment.setPraise(true);
                        ((CourseInfoCommentAdapter) mPageManager.getAdapter()).notifyItemChanged(pos, comment);
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_comment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_LOGIN:
                    User user = UserHelper.getInstance().getUser();
                    // Falls back to 0 when no user is stored.
                    mUid = user != null ? user.getId() : 0;
                    showLoadingDialog("请稍后~");
                    mPageManager.setCurrentStatus(3);
                    mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 10);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getStatusBarColorResId() {
        // A drawable resource, not a color, is returned as the status-bar background;
        // needChangeStatusBarColor below returns true.
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }


}
