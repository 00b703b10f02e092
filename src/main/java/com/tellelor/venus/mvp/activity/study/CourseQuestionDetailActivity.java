/*
 * Shows one course question with its paged list of replies: the question fills a header view
 * placed above the reply list, and the replies page through a RefreshRecycleViewManager. initViews
 * reads the kpoint and question ids from the launching intent and wires the manager, adapter and
 * click handlers. It then issues the first page request and the detail request back to back.
 * Results come back through onRequestResult, keyed by request code, and go either to the page
 * manager or into the header views. Liking, replying and adding a comment each first pass
 * doIfLogin; result code 13111 and a login result both reload page one.
 */
package com.tellelor.venus.mvp.activity.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.repository.entity.MWQuestion;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWQuestionPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.CourseQuestionDetailAdapter;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.widget.dialog.CommentDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseQuestionDetailActivity extends XHBaseActivity {

    /**
     * Request code matched in onActivityResult; a RESULT_OK result with it re-reads the user id
     * and reloads page one.
     */
    private static final int REQUEST_USER_LOGIN = 0xff88;

    /**
     * The chapter id travels as the "kpointId" extra and the comment id as "questionId", the same
     * keys initViews reads back.
     */
    public static void start(Context context, int chapterId, int commentId) {
        Intent intent = new Intent(context, CourseQuestionDetailActivity.class);
        intent.putExtra("kpointId", chapterId);
        intent.putExtra("questionId", commentId);
        context.startActivity(intent);
    }


    /**
     * Both ids default to 0 when the extra is missing and are passed unchanged to every page
     * request.
     */
    private int mCurrentKpointId;
    private int mCurrentQuestionId;
    /**
     * Current user id, sent with like and comment calls; re-read after a login result, falling
     * back to 0 when no user is stored.
     */
    private int mUid;
    private AppPresenter mAppPresenter;
    private UserPresenter mUserPresenter;
    /**
     * Question shown in the header, replaced on each detail result; it stays null if the result
     * carries none.
     */
    private MWQuestion mCurrentComment;


    @BindView(R.id.rv_data_container) RefreshRecycleView mRefreshRecycleView;
    /**
     * Holds the paging state: the page counter, the load status and the adapter it gets from the
     * IAdapterCreate callback.
     */
    private RefreshRecycleViewManager<MWQuestion, BaseViewHolder, CourseQuestionDetailAdapter> mPageManager;


    /**
     * Header views, looked up in initHeadView and filled only when the detail result arrives.
     */
    private CircleImageView mIvHead;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvContent;
    private RecyclerView mRvImages;
    private TextView mTvReplyNum;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_question_detail;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("回答详情");
        mCurrentKpointId = getIntent().getIntExtra("kpointId", 0);
        mCurrentQuestionId = getIntent().getIntExtra("questionId", 0);
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mAppPresenter = new AppPresenter(this, new AppModel());
        // 设置刷新控件
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //设置线性列表间距
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(new LinearLayoutSpaceItemDecoration.Builder().setSpaceSize(2).build());
        // Inflated with a null parent so it can be handed to the adapter as a header; its child
        // views are looked up right away, before any adapter exists.
        final View headView = LayoutInflater.from(this).inflate(R.layout.head_course_question_datail, null);
        initHeadView(headView);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWQuestion, BaseViewHolder, CourseQuestionDetailAdapter>() {
            @Override
            public CourseQuestionDetailAdapter create(List<MWQuestion> datas) {
                return new CourseQuestionDetailAdapter(datas);
            }
        });
        // The header is attached in this callback because the manager, not this method, creates
        // the adapter, so there is no adapter to add it to yet.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                RecyclerView.Adapter adapter = mPageManager.getAdapter();
                ((CourseQuestionDetailAdapter) adapter).addHeaderView(headView);
            }
        });
        // 初始化刷新控件
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sets status 2 before asking for the next page from increasePages(), 10 rows
                // each; refresh instead sets 3 and always asks for page 1.
                mPageManager.setCurrentStatus(2);
                mAppPresenter.queryCourseQuestionChildList(mCurrentKpointId, mCurrentQuestionId, mPageManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageManager.setCurrentStatus(3);
                mAppPresenter.queryCourseQuestionChildList(mCurrentKpointId, mCurrentQuestionId, 1, 10);
            }
        });

        mPageManager.addOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every row of this adapter is an MWQuestion.
                MWQuestion item = (MWQuestion) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_like:
                        if (UserHelper.getInstance().doIfLogin(CourseQuestionDetailActivity.this)) {
                            // A like is sent only for an item not already praised, and the row
                            // position goes with the request.
                            if (!item.isPraise()) {
                                mUserPresenter.commentPrise(mUid, item.getId(), position);
                            }
                        }
                        break;
                    case R.id.tv_answer:
                        if (UserHelper.getInstance().doIfLogin(CourseQuestionDetailActivity.this)) {
                            CommentDialog.with(CourseQuestionDetailActivity.this)
                                    .listener(new CommentDialog.onCommentSendListener() {
                                        @Override
                                        public void onSend(String content) {
                                            // The dialog stays up until a result arrives; each
                                            // request-code branch in onRequestResult dismisses it.
                                            showLoadingDialog("评论中,请稍后~");
                                            // Sends the tapped reply's id, not mCurrentQuestionId,
                                            // together with the current kpoint and the typed text.
                                            mUserPresenter.createCourseComment(mUid, mCurrentKpointId, item.getId(), content);
                                        }
                                    }).show();
                        }
                        break;
                }
            }
        });
        //加载接口获取数据
        mAppPresenter.queryCourseQuestionChildList(mCurrentKpointId, mCurrentQuestionId, mPageManager.increasePages(), 10);
        // The header detail is fetched by a separate request, so the list and the header can fill
        // in either order.
        mAppPresenter.queryCourseQuestionDetail(mCurrentQuestionId);
    }

    /**
     * Same reload as a pull-to-refresh, plus a loading dialog that the result branch dismisses.
     */
    private void refresh() {
        showLoadingDialog();
        mPageManager.setCurrentStatus(3);
        mAppPresenter.queryCourseQuestionChildList(mCurrentKpointId, mCurrentQuestionId, 1, 10);
    }

    /**
     * Must run before any detail result arrives, since onRequestResult writes to these fields
     * without null checks.
     */
    private void initHeadView(View view) {
        mIvHead = view.findViewById(R.id.iv_head);
        mTvName = view.findViewById(com.xh.venus.R.id.tv_name);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvReplyNum = view.findViewById(R.id.tv_reply_num);
        mRvImages = view.findViewById(R.id.rv_images);
    }


    /**
     * Opens the publish screen for the same kpoint and question, and only when doIfLogin passes.
     */
    @OnClick({R.id.tv_add_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_comment:
                if (UserHelper.getInstance().doIfLogin(this)) {
                    CourseQuestionPublishActivity.start(this, mCurrentKpointId, mCurrentQuestionId);
                }
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Each branch first dismisses the loading dialog, then lets handleRequestResult route the
        // result to onSuccess, onFail or onError.
        switch (requestCode) {
            case 13123:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWQuestionPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWQuestionPageEntity> result) {
                        List<MWQuestion> list = result.getData().getQuestionList();
                        // 分页关键代码
                        if (list != null && list.size() > 0) {
                            mPageManager.onDataLoadFinish(list, 0);
                            mTvReplyNum.setText("(" + result.getData().getPage().getTotalResultSize() + ")");
                        } else {
                            mPageManager.onDataLoadFinish(null, 2);
                            mPageManager.isRefreshStatus();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String extMsg) {
                        mPageManager.isRefreshStatus();
                        // Error code 201 is treated like an empty page (code 2) and reported as
                        // handled; other codes finish with code 1 and return false, so
                        // handleRequestResult is told they were not handled.
                        if (errorCode == 201) {
                            mPageManager.onDataLoadFinish(null, 2);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, 1);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        mPageManager.isRefreshStatus();
                        mPageManager.onDataLoadFinish(null, 1);
                        // After the manager is reset, the base OnHandleResult onError produces the
                        // return value.
                        return super.onError(throwable);
                    }
                });
                break;
            case 13111:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //重新请求网络, 获取新数据
                        mPageManager.setCurrentStatus(3);
                        // Success reloads page one the same way a pull-to-refresh does.
                        mAppPresenter.queryCourseQuestionChildList(mCurrentKpointId, mCurrentQuestionId, 1, 10);
                        return true;
                    }
                });
                break;
            case 13124:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWQuestionPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWQuestionPageEntity> result) {
                        // The header reads getQuestion() from the same page entity type that the
                        // reply list result uses.
                        mCurrentComment = result.getData().getQuestion();
                        if (mCurrentComment != null) {
                            ImageLoader.loadHead(CourseQuestionDetailActivity.this, mCurrentComment.getAvatar(), mIvHead);
                            mTvName.setText(mCurrentComment.getNickname());
                            mTvContent.setText(mCurrentComment.getContent());
                            mTvTime.setText(mCurrentComment.getAdd_time());
                            // 配图
                            if (!TextUtils.isEmpty(mCurrentComment.getImages())) {
                                // Images arrive as one ';'-separated string, e.g. "a.jpg;b.jpg"
                                // gives two thumbnails; they are copied into an ArrayList because
                                // Arrays.asList is fixed-size and the image browser call casts the
                                // adapter data to ArrayList.
                                List<String> thumbNailList = Arrays.asList(mCurrentComment.getImages().split(";"));
                                final ArrayList<String> data = new ArrayList<>(thumbNailList);
                                mRvImages.setHasFixedSize(true);
                                mRvImages.setNestedScrollingEnabled(false);
                                GridImageOfFourAdapter imageAdapter = new GridImageOfFourAdapter(data);
                                // The four-column grid setup runs only the first time, so later
                                // detail results skip it and only swap the adapter.
                                if (mRvImages.getAdapter() == null) {
                                    RecyclerViewHelper.initRecyclerViewEqualGridSpace(CourseQuestionDetailActivity.this, mRvImages, imageAdapter, 4, 0);
                                }
                                mRvImages.setAdapter(imageAdapter);
                                imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        IntentInsideUtils.showImageBrowser(CourseQuestionDetailActivity.this, (ArrayList<String>) adapter.getData(), position, view);
                                    }
                                });
                            }
                        }
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. The login case re-reads the user because mUid was
        // captured in initViews, then reloads page one under the new id.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_LOGIN:
                    User user = UserHelper.getInstance().getUser();
                    mUid = user != null ? user.getId() : 0;
                    showLoadingDialog("请稍后~");
                    mPageManager.setCurrentStatus(3);
                    mAppPresenter.queryCourseQuestionChildList(mCurrentKpointId, mCurrentQuestionId, 1, 10);
                    break;
            }
        }
    }


}
