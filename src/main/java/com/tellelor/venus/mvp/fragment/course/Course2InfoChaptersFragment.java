/*
 * Shows one course's chapters as an expandable tree in a vertical list. create stores the course
 * id in the arguments, and initView reads it along with the signed-in user's id. initView then
 * attaches Course2InfoChatersTreeAdapter and asks UserPresenter for the chapters. onRequestResult
 * fills the adapter when that answer comes back.
 */
package com.tellelor.venus.mvp.fragment.course;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.xh.repository.entity.data.DataCourseChaptersPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.course.info.Course2InfoChatersTreeAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import java.util.List;

/**
 * 章节目录
 */
public class Course2InfoChaptersFragment extends BaseFragment {

    @BindView(R.id.rv_chapters)
    RecyclerView mRecyclerView;

    private UserPresenter mUserPresenter;
    /**
     * Built when the field is initialized, so initView can hand it to the list before any data
     * exists; setList later fills this same instance.
     */
    private Course2InfoChatersTreeAdapter mAdapter = new Course2InfoChatersTreeAdapter();

    private int mCourseId;
    private int mUid;

    /**
     * The id travels in the argument bundle under "courseId", the key initView reads back.
     */
    public static Course2InfoChaptersFragment create(int courseId) {
        Course2InfoChaptersFragment fragment = new com.tellelor.venus.mvp.fragment.course.Course2InfoChaptersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_info_chapters;
    }

    @Override
    protected void initView(View view) {
        // With no arguments, mCourseId keeps its field default of 0, and the query below is still
        // sent with that id.
        if (getArguments() != null) {
            mCourseId = getArguments().getInt("courseId", 0);
        }
        // Read only here, so a later sign-in does not change the id this fragment queries with.
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Sent after the adapter is attached, so the result fills an adapter the list already
        // shows.
        mUserPresenter.queryCourseChapters(mUid, mCourseId);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, final Result r) {
        switch (requestCode) {
            // Results under 8764 are read as a chapters page; other codes fall through the switch
            // with no handling.
            case 8764:
                handleRequestResult(resultCode, r, new OnHandleResult<DataCourseChaptersPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataCourseChaptersPageEntity> result) {
                        List<MWVideoCourseKpoint> courseChapterList = result.getData().getCourseChapterList();
                        // A null or empty chapter list leaves the adapter as it was. With three
                        // chapters, setList shows all three and expand(0) then acts on position 0,
                        // the first chapter.
                        if (courseChapterList != null && courseChapterList.size() > 0) {
                            mAdapter.setList(courseChapterList);
                            mAdapter.expand(0);
                        }
                        // Returns true on success whether or not any chapters arrived.
                        return true;
                    }
                });
                break;
        }
    }
}
