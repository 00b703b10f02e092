/*
 * Shows the first page of a course's comments in a pull-to-refresh list, with a footer link to the
 * full comment list. Users can like, reply to, or open the replies of each comment. Every change
 * ends in a reload of that first page: a pull, a new reply, a sign-in result, or an
 * AddCourseCommentEvent. Each reload sets status 3 on the manager and then calls
 * queryCourseCommentList. onRequestResult routes the presenters' answers by request code: the list
 * load, the reply creation, and the like. The like result carries the row position back as an
 * extra.
 */
package com.tellelor.venus.mvp.fragment.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.listener.OnClickListener2;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWCommentPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.AddCourseCommentEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.course.CourseCommentActivity;
import com.tellelor.venus.mvp.activity.course.CourseCommentDetailActivity;
import com.tellelor.venus.mvp.adapter.course.info.CourseInfoCommentAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.widget.dialog.CommentDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程评论
 */
public class CourseInfoCommentFragment extends BaseFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Owns the list, its lazily built adapter and the load status; the fragment reports each load
     * through onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWComment, BaseViewHolder, CourseInfoCommentAdapter> mRecycleManager;
    private UserPresenter mUserPresenter;
    private AppPresenter mAppPresenter;
    /**
     * Only seeds mUid at setup and is never refreshed afterwards.
     */
    private User mUser;
    private View footView;
    private int mCurrentCourseId;// 当前的课程ID
    /**
     * 0 when nobody is signed in. It is re-read before each item click and after a login result,
     * but pull-to-refresh and event reloads use the stored value.
     */
    private int mUid;// 当前的id
    /**
     * The code onActivityResult matches to reload the list after a successful sign-in.
     */
    private static final int REQUEST_USER_LOGIN = 65416;// 请求用户登录

    public static CourseInfoCommentFragment create(int courseId) {
        CourseInfoCommentFragment fragment = new CourseInfoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_info_comment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(View view) {
        // There is no null check here, so the fragment must come from create, which always sets
        // the arguments.
        mCurrentCourseId = getArguments().getInt("courseId");
        mUserPresenter = new UserPresenter(this, new UserModel());
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    private void initContentView() {
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The manager builds the adapter itself from the loaded data through this factory. For
        // that reason the footer is added in the after-initialize callback below rather than here.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, CourseInfoCommentAdapter>() {
            @Override
            public CourseInfoCommentAdapter create(List<MWComment> data) {
                return new CourseInfoCommentAdapter(data);
            }
        });
        mRecycleManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each reload here and elsewhere sets status 3 first, then asks for the list with
                // the fixed arguments 1 and 2.
                mRecycleManager.setCurrentStatus(3);
                mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 2);
            }
        });
        // Inflated once with no parent and kept in a field, so the same footer is handed to the
        // adapter.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_course_info_comment, null);
        TextView tvMore = footView.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                CourseCommentActivity.start(getContext(), mCurrentCourseId);
            }
        });
        // addFooterView needs an existing adapter, so it runs in this callback after the manager
        // creates one.
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mRecycleManager.getAdapter().addFooterView(footView);
            }
        });
        mRecycleManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View itemView, final int position) {
                // Kept final so the reply dialog's send callback can still use the clicked
                // comment's id.
                final MWComment comment = (MWComment) adapter.getItem(position);
                // A login through doIfLogin returns no result here, so the id is read again.
                User user = UserHelper.getInstance().getUser();
                mUid = user != null ? user.getId() : 0;
                switch (itemView.getId()) {
                    case R.id.tv_like:
                        // Login is checked first, and an already-praised comment sends nothing.
                        // The row position goes with the request and returns as extras[0] under
                        // 8757.
                        if (UserHelper.getInstance().doIfLogin(getContext()) && !comment.isPraise()) {
                            // 已登录并且没有点过赞的
                            mUserPresenter.commentPrise(mUid, comment.getId(), position);
                        }
                        break;
                    case R.id.tv_answer:
                        // 回复
                        if (UserHelper.getInstance().doIfLogin(getContext())) {
                            // The send callback shows a loading dialog, which the 13111 result
                            // dismisses, and posts the text together with the clicked comment's
                            // id.
                            CommentDialog.with(getContext())
                                    .listener(new CommentDialog.onCommentSendListener() {
                                        @Override
                                        public void onSend(String content) {
                                            showLoadingDialog("评论中,请稍后~");
                                            mUserPresenter.createCourseComment(mUid, mCurrentCourseId, comment.getId(), content);
                                        }
                                    }).show();
                        }
                        break;
                    // Opening replies needs no login check, unlike liking or replying; the whole
                    // comment is passed on.
                    case R.id.tv_more_reply:
                        // 更多回复
                        CourseCommentDetailActivity.start(getContext(), mCurrentCourseId, comment);
                        break;
                    default:
                        break;
                }
            }
        });
        // The first load comes last, after the factory and listeners are set, so the result can
        // build the adapter.
        mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 2);
    }


    @Override
    public void onRequestResult(int requestCode, int resultCode, final Result r) {
        switch (requestCode) {
            case 13110:// 课程评论
                // Dismissed before parsing, so a loading dialog shown by the login refresh closes
                // whatever the outcome.
                dismissLoadingDialog();
                handleRequestResult(resultCode, r, new OnHandleResult<DataMWCommentPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentPageEntity> result) {
                        List<MWComment> assessList = result.getData().getAssessList();
                        // A non-empty list is passed with status 0; a null or empty list gives
                        // status 2 with no data.
                        if (assessList != null && assessList.size() > 0) {
                            mRecycleManager.onDataLoadFinish(assessList, 0);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 2);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        // Error 201 is shown like an empty list with status 2 and counted as
                        // handled. Any other failure sets status 1 and returns false.
                        if (errorCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, 2);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 1);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // A thrown error also sets status 1, then returns whatever the default
                        // handling returns.
                        mRecycleManager.onDataLoadFinish(null, 1);
                        return super.onError(e);
                    }
                });
                break;
            case 13111://创建课程评论
                dismissLoadingDialog();
                handleRequestResult(resultCode, r, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        // The "comment" action is recorded for the signed-in user first, then the
                        // list is reloaded to pick up the new reply.
                        mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "comment");
                        // 评论更新成功,重新拉数据吧~
                        mRecycleManager.setCurrentStatus(3);
                        mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 2);
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, final Result r, final Object... extras) {
        switch (requestCode) {
            case 8757:
                // Set by the like request; the cast fails if extras is empty or its first item is
                // not an Integer.
                final int pos = (Integer) extras[0];
                // 点赞
                handleRequestResult(resultCode, r, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        // The row is changed in place: a count of 5 becomes 6 and the praised flag
                        // is set. Only that row is then redrawn, with the comment as payload.
                        MWComment target = mRecycleManager.getData(pos);
                        target.setPraise_num(target.getPraise_num() + 1);
                        target.setPraise(true);
                        mRecycleManager.getAdapter().notifyItemChanged(pos, target);
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_USER_LOGIN reloads; the new uid is read first, so
        // the reload runs as the signed-in user.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_USER_LOGIN) {
                // 刷新页面数据
                User user = UserHelper.getInstance().getUser();
                mUid = user != null ? user.getId() : 0;
                showLoadingDialog("请稍后~");
                // 刷新数据
                mRecycleManager.setCurrentStatus(3);
                mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 2);
            }
        }
    }

    /**
     * Delivered because isRegisterEventBus returns true; it reloads with the stored mUid without
     * re-reading the user.
     */
    @Subscribe
    public void addCommentEvent(AddCourseCommentEvent event) {
        // 刷新数据
        mRecycleManager.setCurrentStatus(3);
        mAppPresenter.queryCourseCommentList(mUid, mCurrentCourseId, 1, 2);
    }
}
