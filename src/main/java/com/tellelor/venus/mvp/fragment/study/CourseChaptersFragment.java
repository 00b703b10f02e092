package com.tellelor.venus.mvp.fragment.study;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.entity.MWHomeWork;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.xh.repository.entity.data.DataCourseChaptersPageEntity;
import com.xh.repository.entity.data.DataMWHomeWorkPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.event.DownHomeWorkEvent;
import com.tellelor.venus.event.PlayNextVideoEvent;
import com.tellelor.venus.event.PlayVideoEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.study.CourseWorkDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseWorkPublishActivity;
import com.tellelor.venus.mvp.adapter.CourseChatersTreeAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseChaptersFragment extends BaseFragment {

    @BindView(com.tellelor.venus.R.id.rv_chapters)
    RecyclerView mRecyclerView;

    /**
     * Built with the fragment and attached to the RecyclerView in initView; both the chapter
     * answer and playNextVideoEvent work on it.
     */
    private CourseChatersTreeAdapter mAdapter = new CourseChatersTreeAdapter();

    /**
     * 当前课程id
     */
    private int mCourseId;
    /**
     * 当前章节数据
     */
    private List<MWVideoCourseKpoint> mCourseKpoints;
    private UserPresenter mUserPresenter;

    /**
     * 用户id
     */
    private int mUid;
    private MWVideoCourseChildKpoint mCurrentKpoint;
    /**
     * 当前点击的节id
     */
    private int mCurrentKpointId;

    /**
     * The Bundle keeps courseId available to initView after the fragment is recreated.
     */
    public static CourseChaptersFragment create(int courseId) {
        CourseChaptersFragment fragment = new CourseChaptersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return com.tellelor.venus.R.layout.fragment_course_chapters;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView(View view) {
        // Without arguments, mCourseId stays 0 and the chapter query still goes out with 0.
        if (getArguments() != null) {
            mCourseId = getArguments().getInt("courseId", 0);
        }
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mUserPresenter.queryCourseChapters(mUid, mCourseId);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            // Chapter list answer. A null or empty list changes nothing, so the adapter keeps its
            // previous contents.
            case 8764:
                handleRequestResult(resultCode, result, new OnHandleResult<DataCourseChaptersPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataCourseChaptersPageEntity> result) {
                        mCourseKpoints = result.getData().getCourseChapterList();
                        if (mCourseKpoints != null && mCourseKpoints.size() > 0) {
                            // The first section is posted as the bare MWVideoCourseChildKpoint,
                            // not wrapped in a PlayVideoEvent. It is posted before setList, so
                            // subscribers get it before the tree is filled.
                            List<MWVideoCourseChildKpoint> childKpoints = mCourseKpoints.get(0).getChildKpoints();
                            if (childKpoints != null && childKpoints.size() > 0) {
                                //默认自动选择第一个 播放视频
                                EventBus.getDefault().post(childKpoints.get(0));
                            }
                            // After setList, position 0 is the first chapter, which
                            // expandAndCollapseOther(0) opens.
                            mAdapter.setList(mCourseKpoints);
                            //默认展开第一项
                            mAdapter.expandAndCollapseOther(0);
                        }
                        return true;
                    }
                });
                break;
            // Homework-status answer for mCurrentKpoint; unlike 8764, it dismisses the loading
            // dialog. Status 0 opens the publish screen. Any other status opens the detail screen
            // when the homework is present, and does nothing when it is null.
            case 13143:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWHomeWorkPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWHomeWorkPageEntity> result) {
                        DataMWHomeWorkPageEntity data = result.getData();
                        MWHomeWork homeWork = data.getCourseHomeWork();
                        int status = data.getStatus();
                        //是否提交作业
                        if (status == 0) {
                            CourseWorkPublishActivity.start(getContext(), mCurrentKpoint);
                        } else {
                            if (homeWork != null) {
                                //去作业详情页面
                                CourseWorkDetailActivity.start(getContext(), homeWork.getId());
                            }
                        }
                        return true;
                    }
                });
                break;
        }

    }

    /**
     * 播放下一章节
     *
     * @param event 携带当前播放的小节
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void playNextVideoEvent(PlayNextVideoEvent event) {
        // The subscription is sticky, so EventBus also hands over the latest such event on
        // registration. If that arrives before the chapters, mCourseKpoints is null and the event
        // is dropped.
        MWVideoCourseChildKpoint chapter = event.getMwVideoCourseChildKpoint();
        if (chapter != null && mCourseKpoints != null && mCourseKpoints.size() > 0) {
            //循环拿到当前播放视频的父级
            for (int index = 0; index < mCourseKpoints.size(); index++) {
                MWVideoCourseKpoint mwVideoCourseKpoint = mCourseKpoints.get(index);
                //当前播放的视频属于哪个父级
                if (chapter.getParentId() == mwVideoCourseKpoint.getId()) {
                    List<MWVideoCourseChildKpoint> list = mwVideoCourseKpoint.getChildKpoints();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            MWVideoCourseChildKpoint videoCourseChildKpoint = list.get(i);
                            //找到当前播放的视频
                            if (chapter.getId() == videoCourseChildKpoint.getId()) {
                                //如果当前是这一组下拉框的最后一个 并且这一组不是整个组的最后一个就自动跳到下一组的第一个
                                if (i + 1 < list.size()) {
                                    //如果当前播放的视频不是这一级的最后一个就自动播放下一个视频
                                    MWVideoCourseChildKpoint nextChildKpoint = list.get(i + 1);
                                    // When a next sibling exists it is played; for example,
                                    // section 2 of 3 moves on to section 3.
                                    new PlayVideoEvent(nextChildKpoint).post();
                                    showProgressSuccess("已为您自动播放下一章节!", 2000L);
                                } else {
                                    //截至播放到这一级得最后一小节
                                    if ((index + 1) < mCourseKpoints.size()) {
                                        // After the last section of a chapter, the next chapter is
                                        // expanded at position index + list.size() + 1; for
                                        // example, chapter index 1 with 3 sections expands
                                        // position 5. After the last section of the last chapter,
                                        // nothing is posted.
                                        MWVideoCourseKpoint videoCourseKpoint = mCourseKpoints.get(index + 1);
                                        //播放结束这个时候到下一大级
                                        if (mAdapter != null) {
                                            //展开下一级
                                            mAdapter.expandAndCollapseOther(index + list.size() + 1);
                                        }
                                        // If the next chapter has no sections, it is expanded but
                                        // nothing plays.
                                        List<MWVideoCourseChildKpoint> childKpoints = videoCourseKpoint.getChildKpoints();
                                        if (childKpoints != null && childKpoints.size() > 0) {
                                            MWVideoCourseChildKpoint courseChildKpoint = childKpoints.get(0);
                                            //播放下一级的第一个
                                            new PlayVideoEvent(courseChildKpoint).post();
                                            showProgressSuccess("已为您自动播放下一章节!", 2000L);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转 提交作业 或者 查看已提交的作业
     *
     * @param downHomeWorkEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toDownHomeWork(DownHomeWorkEvent downHomeWorkEvent) {
        // Sticky, like playNextVideoEvent. The section is stored even when the user is not logged
        // in, but the homework query only goes out when doIfLogin returns true.
        if (downHomeWorkEvent != null) {
            mCurrentKpoint = downHomeWorkEvent.getMwVideoCourseChildKpoint();
            mCurrentKpointId = mCurrentKpoint.getId();
            //登录状态和非登录状态
            if (UserHelper.getInstance().doIfLogin(getContext())) {
                mUserPresenter.queryCourseHomeWorkIsSubmit(mUid, mCurrentKpointId);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
