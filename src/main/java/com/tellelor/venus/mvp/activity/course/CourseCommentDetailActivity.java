/*
 * Shows one course comment at the top of a list and pages through its replies below, letting a
 * user like and answer them. initViews reads the course id and comment from the launching intent,
 * fills a header view from the comment, configures the paging manager and sends the first
 * reply-list request. Pull-to-refresh, load-more, the empty/error tap, a posted comment and a
 * finished login all request pages again through mAppPresenter. Results come back through the two
 * onRequestResult overloads, switched on request code, and update the list state, the header, or
 * one liked row. Liking and commenting go through mUserPresenter and only happen after the login
 * check passes.
 */
package com.tellelor.venus.mvp.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.course.info.CourseCommentDetailAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.MultiStateUtils;
import com.tellelor.venus.widget.dialog.CommentDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CourseCommentDetailActivity extends XHBaseActivity {
    /**
     * Request code checked in onActivityResult; a successful result under it re-reads the user id
     * and reloads the replies from page 1.
     */
    private static final int REQUEST_USER_LOGIN = 65416;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Owns the adapter, the page counter and the refresh/load-more status; every reply request and
     * result passes through it.
     */
    private RefreshRecycleViewManager<MWComment, BaseViewHolder, CourseCommentDetailAdapter> mPageManager;

    private AppPresenter mAppPresenter;
    private UserPresenter mUserPresenter;

    /**
     * Both ids default to 0 when the intent lacks them, and every reply-list request and new
     * comment is sent with them.
     */
    private int mCurrentCourseId;
    private int mCurrentCommentId;
    /**
     * Signed-in user id, read in initViews and again after a login result; sent with likes and new
     * comments.
     */
    private int mUid;

    /**
     * Comment shown in the header; it may be null, and a later result can replace it.
     */
    private MWComment mCurrentComment;

    private CircleImageView mIvHead;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    private TextView mTvPrise;
    private TextView mTvReplyNum;

    /**
     * The extra keys must match the ones initViews reads, and the comment travels as a Parcelable.
     */
    public static void start(Context context, int course_id, MWComment comment) {
        Intent starter = new Intent(context, CourseCommentDetailActivity.class);
        starter.putExtra("courseId", course_id);
        starter.putExtra("comment", comment);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_comment_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("评论详情");
        mCurrentCourseId = getIntent().getIntExtra("courseId", 0);
        mCurrentComment = getIntent().getParcelableExtra("comment");
        // Without a comment extra the id falls back to 0 and the header keeps its layout defaults.
        mCurrentCommentId = mCurrentComment != null ? mCurrentComment.getId() : 0;
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mAppPresenter = new AppPresenter(this, new AppModel());
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Adds a spacing of size 2 between rows.
        mRefreshRecycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(2).build());

        // The header is inflated with no parent and filled here, before any adapter exists.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_course_comment_datail, null);
        initHeadView(headView);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, CourseCommentDetailAdapter>() {
            @Override
            public CourseCommentDetailAdapter create(List<MWComment> mData) {
                return new CourseCommentDetailAdapter(mData);
            }
        });
        // The manager only creates the adapter through the factory above, so the header can only
        // be attached in this callback, once that has happened.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mPageManager.getAdapter().addHeaderView(headView);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more marks status 2 and asks for the next page from the manager's counter;
                // refresh marks 3 and always asks for page 1, both with 10 items per page.
                mPageManager.setCurrentStatus(2);
                mAppPresenter.queryCourseCommentChlidList(mCurrentCourseId, mCurrentCommentId, mPageManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageManager.setCurrentStatus(3);
                mAppPresenter.queryCourseCommentChlidList(mCurrentCourseId, mCurrentCommentId, 1, 10);
            }
        });
        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MWComment comment = (MWComment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_like:
                        if (UserHelper.getInstance().doIfLogin(CourseCommentDetailActivity.this)){
                            // Rows already liked send nothing, so the list can't add a second like
                            // from the same row.
                            if (!comment.isPraise()) {
                                // The position travels with the request and comes back as extras[0]
                                // in the extended onRequestResult.
                                mUserPresenter.commentPrise(mUid, comment.getId(), position);
                            }
                        }
                        break;
                    case R.id.tv_answer:
                        if (UserHelper.getInstance().doIfLogin(CourseCommentDetailActivity.this)){
                            CommentDialog.with(CourseCommentDetailActivity.this).listener(new CommentDialog.onCommentSendListener() {
                                @Override
                                public void onSend(String txt) {
                                    showLoadingDialog("评论中,请稍后~");
                                    // The reply's parent is the tapped row's comment, not the
                                    // comment in the header.
                                    mUserPresenter.createCourseComment(mUid, mCurrentCourseId, comment.getId(), txt);
                                }
                            }).show();
                        }

                        break;
                }
            }
        });
        // Tapping the empty or error view retries from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        MultiStateUtils.toLoading(msv);
        // Unlike refresh, the first load takes its page number from the counter that load-more
        // uses.
        mAppPresenter.queryCourseCommentChlidList(mCurrentCourseId, mCurrentCommentId, mPageManager.increasePages(), 10);
    }

    /**
     * Same page-1 reload as pull-to-refresh but with a blocking loading dialog, which the list
     * result branch dismisses.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mAppPresenter.queryCourseCommentChlidList(mCurrentCourseId, mCurrentCommentId, 1, 10);
    }

    /**
     * Binds the header views and fills them from mCurrentComment; the 13113 result branch
     * repopulates the same views with the same steps.
     */
    private void initHeadView(View headView) {
        mIvHead = headView.findViewById(R.id.iv_head);
        mTvName = headView.findViewById(com.xh.venus.R.id.tv_name);
        mTvTime = headView.findViewById(R.id.tv_time);
        mTvContent = headView.findViewById(R.id.tv_content);
        mTvPrise = headView.findViewById(R.id.tv_prise_num);
        mTvReplyNum = headView.findViewById(R.id.tv_reply_num);
        if (mCurrentComment != null) {

            ImageLoader.loadHead(this, mCurrentComment.getAvatar(), mIvHead);
            mTvName.setText(mCurrentComment.getNickName());
            mTvContent.setText(mCurrentComment.getContent());
            mTvTime.setText(mCurrentComment.getAddTime());
            // Example: a comment with 5 replies shows "(5)"; a non-empty list result later
            // overwrites this with the server's total.
            mTvReplyNum.setText("(" + mCurrentComment.getReplyCount() + ")");
            mTvPrise.setText(mCurrentComment.getPraise_num() + "");
            if (mCurrentComment.isPraise()) {
                mTvPrise.setClickable(false);
                mTvPrise.setEnabled(false);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first.
                Drawable drawable = this.getResources().getDrawable(R.drawable.icon_prise_comment_select, null);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvPrise.setCompoundDrawables(null, drawable, null, null);
            } else {
                mTvPrise.setEnabled(true);
            }
        }

        // The click listener is attached even when no comment was passed in.
        mTvPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (UserHelper.getInstance().doIfLogin(CourseCommentDetailActivity.this)) {
                    // The like is shown at once without waiting for the result: the icon turns
                    // selected and the count goes up, e.g. "12" becomes "13", and disabling the
                    // view blocks a second tap.
                    mUserPresenter.commentPrise(mUid, mCurrentCommentId);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_prise_comment_select, null);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mTvPrise.setCompoundDrawables(null, drawable, null, null);
                    int price = Integer.parseInt(mTvPrise.getText().toString()) + 1;
                    mTvPrise.setText(String.valueOf(price));
                    mTvPrise.setEnabled(false);
                }

            }
        });
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @OnClick({R.id.tv_add_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_comment:
                if (UserHelper.getInstance().doIfLogin(this)){
                    CommentDialog.with(CourseCommentDetailActivity.this).listener(new CommentDialog.onCommentSendListener() {
                        @Override
                        public void onSend(String txt) {
                            showLoadingDialog("评论中,请稍后~");
                            // The bottom bar answers the comment this thread shows; list items
                            // answer their own row.
                            mUserPresenter.createCourseComment(mUid, mCurrentCourseId, mCurrentCommentId, txt);
                        }
                    }).show();
                }

                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // The request code selects how the result is read; other codes are ignored by this
        // overload.
        switch (requestCode) {
            case 13112:
                // Closes any loading dialog opened by refresh or the login reload, whatever the
                // outcome.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCommentPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentPageEntity> result) {
                        List<MWComment> assessList = result.getData().getAssessList();
                        // A non-empty page shows content and sets the header count to the server's
                        // total, not the size of this page.
                        if (assessList != null && assessList.size() > 0) {
                            mTvReplyNum.setText("(" + result.getData().getPage().getTotalResultSize() + ")");
                            MultiStateUtils.toContent(msv);
                            //设置PageManager数据
                            mPageManager.onDataLoadFinish(assessList, 0);
                        } else {
                            // An empty page finishes with status 2, but the empty view appears
                            // only on a refresh, so a load-more that runs out keeps the rows
                            // already loaded.
                            mPageManager.onDataLoadFinish(null, 2);
                            if (mPageManager.isRefreshStatus()) {
                                MultiStateUtils.toEmpty(msv);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String errMsg) {
                        if (mPageManager.isRefreshStatus()) {
                            // Error code 201 is treated like an empty result (status 2, returns
                            // true); other codes show the error view on refresh, finish with
                            // status 1 and return false.
                            if (errCode == 201) {
                                MultiStateUtils.toEmpty(msv);
                            } else {
                                MultiStateUtils.toError(msv);
                            }
                        }
                        if (errCode == 201) {
                            mPageManager.onDataLoadFinish(null, 2);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, 1);
                            return false;
                        }

                    }

                    @Override
                    public boolean onError(Throwable t) {
                        // The error view appears only on a refresh; a failed load-more keeps the
                        // existing rows.
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        mPageManager.onDataLoadFinish(null, 1);
                        return super.onError(t);
                    }
                });
                break;
            case 13111:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {

                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // After a comment is posted, the "comment" action is reported for the
                        // current user and the replies reload from page 1 so the new one appears.
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "comment");
                        mPageManager.setCurrentStatus(3);
                        mAppPresenter.queryCourseCommentChlidList(mCurrentCourseId, mCurrentCommentId, 1, 10);
                        return true;
                    }
                });
                break;
            case 13113:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWComment>() {

                    @Override
                    public boolean onSuccess(Result<MWComment> result) {
                        // A null result leaves the header views as they were, though
                        // mCurrentComment becomes null.
                        mCurrentComment = result.getData();
                        if (mCurrentComment != null) {

                            ImageLoader.loadHead(CourseCommentDetailActivity.this, mCurrentComment.getAvatar(), mIvHead);
                            mTvName.setText(mCurrentComment.getNickName());
                            mTvContent.setText(mCurrentComment.getContent());
                            mTvTime.setText(mCurrentComment.getAddTime());
                            mTvReplyNum.setText("(" + mCurrentComment.getReplyCount() + ")");
                            mTvPrise.setText(mCurrentComment.getPraise_num() + "");
                            if (mCurrentComment.isPraise()) {
                                mTvPrise.setClickable(false);
                                mTvPrise.setEnabled(false);
                                Drawable drawable = getResources().getDrawable(R.drawable.icon_prise_comment_select, null);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                mTvPrise.setCompoundDrawables(null, drawable, null, null);
                            } else {
                                mTvPrise.setEnabled(true);
                            }
                        }

                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result, Object... extras) {
        switch (requestCode) {
            case 8757:
                // extras[0] is the position given to commentPrise when the like was tapped.
                int pos = (int) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {

                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // getData(pos) indexes the data list, which excludes the header.
                        MWComment comment = mPageManager.getData(pos);
                        // The local item is updated and only that row (after the header) is
                        // redrawn, so the list is not reloaded.
                        comment.setPraise_num(comment.getPraise_num() + 1);
                        comment.setPraise(true);
                        // Example: pos 0 with one header view redraws adapter position 1.
                        mPageManager.getAdapter().notifyItemChanged(pos + mPageManager.getAdapter().getHeaderLayoutCount());
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_LOGIN:
                    User user = UserHelper.getInstance().getUser();
                    // mUid was read in initViews, possibly before login, so it is refreshed from
                    // the stored user, or 0 if there is none, before the page-1 reload.
                    mUid = user!=null?user.getId():0;
                    showLoadingDialog("请稍后~");
                    mPageManager.setCurrentStatus(3);
                    mAppPresenter.queryCourseCommentChlidList(mCurrentCourseId, mCurrentCommentId, 1, 10);
                    break;
            }
        }
    }
}
