/*
 * Shows a paged, pull-to-refresh list of questions for the selected knowledge point. Users can
 * open a question's detail screen or post a reply through CommentDialog. initView reads the course
 * id argument and the current user, builds both presenters, then calls initContentView, which
 * wires mRecycleManager and asks for the first page. List requests go through
 * mAppPresenter.queryCourseQuestionList with a page size of 10, and replies are posted through
 * mUserPresenter.createCourseComment. Results arrive in onRequestResult: code 13122 fills the
 * list, and a success under 13111 reloads it from page 1. Sticky EventBus events for a
 * knowledge-point change or an added question also reload page 1.
 */
package com.tellelor.venus.mvp.fragment.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.repository.entity.MWQuestion;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWQuestionPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.AddCourseQuestionEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.study.CourseQuestionDetailActivity;
import com.tellelor.venus.mvp.adapter.CourseQuestionAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.widget.dialog.CommentDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseQuestionFragment extends BaseFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Holds the question list and paging state. It is created in initContentView, so every handler
     * that uses it needs initView to have run first.
     */
    private RefreshRecycleViewManager<MWQuestion, BaseViewHolder, CourseQuestionAdapter> mRecycleManager;

    private UserPresenter mUserPresenter;
    private AppPresenter mAppPresenter;

    private int mCurrentCourseId;
    /**
     * Stays 0 until kpointSelectEvent delivers a knowledge point. It is sent with list queries,
     * detail launches and new replies.
     */
    private int mCurrentKpointId;

    /**
     * Id of the signed-in user, or 0 when UserHelper has no user. onSend and onActivityResult
     * refresh it.
     */
    private int mUid;
    private User mUser;

    /**
     * onActivityResult reloads only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_USER_LOGIN = 0xFF88;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_question;
    }

    /**
     * Stores the id under "courseId". initView reads it back with getArguments() without a null
     * check, so the fragment must be built here.
     */
    public static CourseQuestionFragment create(int params) {
        CourseQuestionFragment fragment = new CourseQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("courseId", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(View rootView) {
        mCurrentCourseId = getArguments().getInt("courseId");
        mUserPresenter = new UserPresenter(this, new UserModel());
        mAppPresenter = new AppPresenter(this, new AppModel());

        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;

        // Runs after both presenters exist, because initContentView sends the first query and the
        // click handlers use them.
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        mRecycleManager = new RefreshRecycleViewManager<>(
                mRefreshRecycleView,
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // The manager calls this factory with its own data list, so the adapter and the manager
        // share one list.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWQuestion,
                BaseViewHolder, CourseQuestionAdapter>() {
            @Override
            public CourseQuestionAdapter create(List<MWQuestion> dataList) {
                return new CourseQuestionAdapter(dataList);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Status 2 marks a load-more request, status 3 a refresh. increasePages() supplies
                // the next page number.
                mRecycleManager.setCurrentStatus(2);
          mAppPresenter.queryCourseQuestionList(mCurrentKpointId, mRecycleManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(3);
        // A refresh always asks for page 1, whatever page was reached before.
        mAppPresenter.queryCourseQuestionList(mCurrentKpointId, 1, 10);
            }
        });

        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {

            }
        });

        mRecycleManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked question is resolved once here. The tv_more_reply and tv_answer
                // branches both use its id.
                MWQuestion comment = (MWQuestion) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_like:
                        if (UserHelper.getInstance().doIfLogin(getContext())) {

                        }
                        break;
                    case R.id.tv_more_reply:

                        // The detail screen gets both the current knowledge point id and the
                        // question id.
                        CourseQuestionDetailActivity.start(getContext(),mCurrentKpointId,comment.getId());

                        break;
                    case R.id.tv_answer:

                        // doIfLogin gates the reply dialog, so the dialog opens only when it
                        // returns true.
                        if (UserHelper.getInstance().doIfLogin(getContext())) {

                            CommentDialog.with(getContext())
                                    .listener(new CommentDialog.onCommentSendListener() {
                                        @Override
                                        public void onSend(String comment1) {
                                            showLoadingDialog("提交中,请稍后~");
                                            // Reads the user again, since a login may have
                                            // happened after initView cached mUid.
                                            User user = UserHelper.getInstance().getUser();
                                            mUid = user != null ? user.getId() : 0;
                                            mUserPresenter.createCourseComment(
                                                    mUid, mCurrentKpointId,comment.getId(),comment1);
                                        }
                                    }).show();
                        }

                        break;
                }
            }
        });


        mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MWQuestion item = (MWQuestion) adapter.getItem(position);
                // getItem can return null, and only a real question opens the detail screen.
                if (null != item) {

                    CourseQuestionDetailActivity.start(getContext(),mCurrentKpointId,item.getId());

                }
            }
        });
        // The first load also goes through increasePages(), so the manager's page counter counts
        // it and a later load-more continues from there.
        mAppPresenter.queryCourseQuestionList(mCurrentKpointId, mRecycleManager.increasePages(), 10);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode){
            case 13111:
                // Both branches dismiss any loading dialog first, whether the request succeeded or
                // not.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // A success here reloads page 1, so the list reflects the server's new
                        // state.
                        mRecycleManager.setCurrentStatus(3);
                        mAppPresenter.queryCourseQuestionList(mCurrentKpointId, 1, 10);
                        return true;
                    }
                });
                break;
            case 13122:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWQuestionPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWQuestionPageEntity> result) {
                        // For example, a reply with 3 questions reaches onDataLoadFinish with
                        // status 0. A null or empty list reaches it as null with status 2.
                        List<MWQuestion> dataList = result.getData().getQuestionList();
                        if(dataList != null && dataList.size() > 0){
                            mRecycleManager.onDataLoadFinish(dataList, 0);
                        }else{
                            mRecycleManager.onDataLoadFinish(null, 2);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        // Code 201 is treated like an empty page, status 2, and returns true. Any
                        // other code reports status 1 and returns false.
                        if(code == 201){
                            mRecycleManager.onDataLoadFinish(null,
                                    2);
                            return true;
                        }else{
                            mRecycleManager.onDataLoadFinish(null,
                                    1);
                        }

                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Network errors also report status 1 before the base onError runs.
                        mRecycleManager.onDataLoadFinish(null,
                                1);
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_USER_LOGIN) {
            User user = UserHelper.getInstance().getUser();
            mUid = user != null ? user.getId() : 0;
            // Shows a loading dialog that the 13122 branch of onRequestResult dismisses when the
            // list reply arrives.
            showLoadingDialog("请稍后~");
            mRecycleManager.setCurrentStatus(3);
            mAppPresenter.queryCourseQuestionList(mCurrentKpointId, 1, 10);
        }
    }

    /**
     * Sticky, so the last AddCourseQuestionEvent posted is also delivered when the fragment
     * registers. Any such event reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void addQuestionEvent(AddCourseQuestionEvent event) {
        mRecycleManager.setCurrentStatus(3);
        mAppPresenter.queryCourseQuestionList(mCurrentKpointId, 1, 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void kpointSelectEvent(MWVideoCourseChildKpoint kpoint) {

        // Switching knowledge point replaces the id used by later queries, detail launches and
        // replies, then reloads page 1 for it.
        mCurrentKpointId = kpoint.getId();
        mRecycleManager.setCurrentStatus(3);
        mAppPresenter.queryCourseQuestionList(mCurrentKpointId, 1, 10);
    }


}
