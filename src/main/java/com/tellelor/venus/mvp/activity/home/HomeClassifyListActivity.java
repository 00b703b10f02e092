/*
 * Shows a two-column grid of courses with pull-to-refresh and paging, filtered by a subject tag
 * row and an optional child-subject tag row. initViews reads the launch extras, wires both tag
 * rows, builds the grid manager, then sends two requests: the subject list, handled under code
 * 8747, and the first course page, handled under 8746. Tapping a tag resets the selection state
 * and requests page 1 for the chosen id. isChild decides whether refresh and load-more query by
 * mChildSubjectId or by mSubjectId. onRequestResult fills the tag rows, highlights the tag whose
 * id matches mSubjectId, and passes course pages to the recycle manager while it switches the
 * multi-state view.
 */
package com.tellelor.venus.mvp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceEqualItemDecorationNew;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.CourseClassifyEntity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.adapter.home.HomeRecommendHAdapter;
import com.tellelor.venus.mvp.adapter.home.SubjectCourseTypeTagAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

public class HomeClassifyListActivity extends XHBaseActivity {
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, HomeRecommendHAdapter> mRecycleManager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private SubjectCourseTypeTagAdapter mClassifyAdapter;
    private SubjectCourseTypeTagAdapter mTypeAdapter;
    /**
     * This is an Integer rather than an int because a subject tag with id 0 sets it to null. That
     * null is then passed as the subject filter in this and later queries.
     */
    private Integer mSubjectId;
    private String mSubjuectName;
    private String mParentType;

    /**
     * Id of the selected child tag. It is 0 when none has been chosen and is reset to 0 whenever
     * the parent subject changes.
     */
    private int mChildSubjectId = 0;
    /**
     * True when the last selection was a child tag. In that case refresh() and load-more query by
     * mChildSubjectId instead of mSubjectId.
     */
    private boolean isChild;
    private String mTitle;
    private UserPresenter mUserPresenter;


    /**
     * The extra keys must match the ones read in initViews. subjectId decides which tag is
     * highlighted once the subject list arrives.
     */
    public static void launch(Context context, int subjectId, String subjectName, String collegeProType, String title) {
        Intent intent = new Intent(context, HomeClassifyListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("college_pro_type", collegeProType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());
        mSubjuectName = getIntent().getStringExtra("subjectName");
        // A missing subjectId becomes 0. getPositionById then selects the first tag, unless some
        // tag has id 0 itself.
        mSubjectId = getIntent().getIntExtra("subjectId", 0);
        mParentType = getIntent().getStringExtra("college_pro_type");
        mTitle = getIntent().getStringExtra("title");
        setToolbarAndTitle(mTitle);
        // Both tag adapters start with a null list. They are filled later from the 8747 result and
        // from subject taps.
        mClassifyAdapter = new SubjectCourseTypeTagAdapter(null);
        mTypeAdapter = new SubjectCourseTypeTagAdapter(null);
        RecyclerViewHelper.initRecyclerViewSpaceH(mRvClassify.getContext(), mRvClassify, mClassifyAdapter, 0);
        RecyclerViewHelper.initRecyclerViewSpaceH(mRvClassify.getContext(), mRvType, mTypeAdapter, 0);
        mClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is highlighted before its item is read, even if that item
                // turns out to be null.
                mClassifyAdapter.setCheckPositon(position);
                CourseClassifyEntity item = (CourseClassifyEntity) adapter.getItem(position);
                if (item != null) {
                    // A tag with subject id 0 takes the else branch below: the child row is hidden
                    // and mSubjectId becomes null.
                    if (item.getSubjectId() != 0) {
                        mSubjectId = 0;
                        mRvType.setVisibility(View.VISIBLE);
                        if (item.getSubjectId() != mSubjectId) {
                            mSubjectId = item.getSubjectId();
                            List<CourseClassifyEntity> childSubjectList = item.getChildSubjectList();
                            // The child row is replaced only when this subject has children;
                            // otherwise it is hidden.
                            if (childSubjectList != null && childSubjectList.size() > 0) {
                                mTypeAdapter.setList(childSubjectList);
                                mTypeAdapter.setCheckPositon(0);
                            } else {
                                mRvType.setVisibility(View.GONE);
                            }
                            // Changing subject drops any child selection, so refresh and load-more
                            // go back to querying by mSubjectId.
                            isChild = false;
                            mChildSubjectId = 0;
                            showLoadingDialog("加载中");
                            // Status 3 is set before each new page-1 request. This is the same
                            // status refresh() sets before it asks for page 1.
                            mRecycleManager.setCurrentStatus(3);
                            mUserPresenter.querySubjectCourseListBy(0, mParentType, mSubjectId, 1, 10);
                        }
                    } else {
                        mRvType.setVisibility(View.GONE);
                        isChild = false;
                        mChildSubjectId = 0;
                        mSubjectId = null;
                        showLoadingDialog("加载中");
                        mRecycleManager.setCurrentStatus(3);
                        mUserPresenter.querySubjectCourseListBy(0, mParentType, mSubjectId, 1, 10);
                    }
                }
            }
        });

        mTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTypeAdapter.setCheckPositon(position);
                CourseClassifyEntity item = (CourseClassifyEntity) adapter.getItem(position);
                if (null != item) {
                    // Tapping the child tag that is already selected does nothing. A different
                    // non-zero id switches the grid to that child's courses.
                    if (item.getSubjectId() != 0) {
                        if (item.getSubjectId() != mChildSubjectId) {
                            mChildSubjectId = item.getSubjectId();
                            isChild = true;
                            showLoadingDialog("加载中");
                            mRecycleManager.setCurrentStatus(3);
                            mUserPresenter.querySubjectCourseListBy(0, mParentType, mChildSubjectId, 1, 10);
                        }
                    } else {
                        // A child tag with id 0 switches back to the parent subject's courses by
                        // setting isChild false. It leaves mChildSubjectId unchanged.
                        isChild = false;
                        showLoadingDialog("加载中");
                        mRecycleManager.setCurrentStatus(3);
                        mUserPresenter.querySubjectCourseListBy(0, mParentType, mSubjectId, 1, 10);
                    }
                }
            }
        });
        // The manager is built after the tag listeners are attached, but before the two requests
        // at the end of initViews. Those requests use it for the page number, and their results
        // are delivered into it.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mRecycleManager.setItemAnimator(new DefaultItemAnimator());
        mRecycleManager.addItemDecoration(new GridLayoutSpaceEqualItemDecorationNew.Builder()
                .setSpaceSize(10)
                .build());
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, HomeRecommendHAdapter>() {
            @Override
            public HomeRecommendHAdapter create(List<MWCourse> list) {
                return new HomeRecommendHAdapter(list);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sets status 2 and asks for the page number returned by
                // increasePages(). It uses the child id while a child tag is active.
                mRecycleManager.setCurrentStatus(2);
                if (isChild) {
                    mUserPresenter.querySubjectCourseListBy(0, mParentType, mChildSubjectId, mRecycleManager.increasePages(), 10);
                } else {
                    mUserPresenter.querySubjectCourseListBy(0, mParentType, mSubjectId, mRecycleManager.increasePages(), 10);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse item = (MWCourse) adapter.getItem(position);
                // The tapped course gets its college id set to 0 before it is passed to
                // skipInfoWithSellType with sell type 2.
                item.setCollegeId(0);
                IntentInsideUtils.skipInfoWithSellType(HomeClassifyListActivity.this, item, 2);
            }
        });
        // Clicking the empty or error state reloads page 1 through refresh().
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // For the initial load, the loading state is shown before either request goes out. The
        // course request takes its page from increasePages() rather than a fixed 1.
        MultiStateUtils.toLoading(msv);
        isChild = false;
        mUserPresenter.querySonSubject(mParentType);
        mUserPresenter.querySubjectCourseListBy(0, mParentType, mSubjectId, mRecycleManager.increasePages(), 10);

    }

    /**
     * Requests page 1 again for whichever id is active. Pull-to-refresh and the empty/error click
     * both use it.
     */
    private void refresh() {
        mRecycleManager.setCurrentStatus(3);
        if (isChild) {
            mUserPresenter.querySubjectCourseListBy(0, mParentType, mChildSubjectId, 1, 10);
        } else {
            mUserPresenter.querySubjectCourseListBy(0, mParentType, mSubjectId, 1, 10);
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            // Subject list result: the subject row is filled, then the tag matching mSubjectId is
            // highlighted and its children fill the child row. For example, with ids [3, 5, 8] and
            // mSubjectId 5, position 1 is highlighted and tag 5's children are shown. A null or
            // empty list stops right after setList.
            case 8747:
                handleRequestResult(resultCode, result, new OnHandleResult<List<CourseClassifyEntity>>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<List<CourseClassifyEntity>> entity) {
                        List<CourseClassifyEntity> data1 = entity.getData();
                        mClassifyAdapter.setList(data1);
                        if (data1 == null || data1.isEmpty()) {
                            return true;
                        }
                        int positionById = getPositionById(data1, mSubjectId);
                        List<CourseClassifyEntity> childSubjectList = data1.get(positionById).getChildSubjectList();
                        // When the selected subject has no children, the child row keeps whatever
                        // it showed before.
                        if (childSubjectList != null && childSubjectList.size() > 0) {
                            mTypeAdapter.setList(childSubjectList);
                        }
                        mClassifyAdapter.setCheckPositon(positionById);
                        return true;
                    }

                });
                break;
            case 8746:
                // The loading dialog is closed before the result is handled, so it closes whether
                // the request succeeded, failed or errored.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<DataMWCoursePageEntity> entity) {
                        DataMWCoursePageEntity data = entity.getData();
                        List<MWCourse> courseList = data.getCourseList();
                        // A non-empty page goes to the manager with flag 0. An empty page is
                        // reported with flag 2, and the empty state is shown only during a
                        // refresh. On load-more the multi-state view is left as it is.
                        if (courseList != null && courseList.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mRecycleManager.onDataLoadFinish(courseList, 0);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 2);
                            if (mRecycleManager.isRefreshStatus()) {
                                MultiStateUtils.toEmpty(msv);
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        // A failed refresh shows the error state. Error code 201 is then reported
                        // with flag 2 and returns true, while any other code reports flag 1 and
                        // returns false.
                        if (mRecycleManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        if (errorCode == 201) { //数据分页完
                            mRecycleManager.onDataLoadFinish(null, 2);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, 1);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // Follows the same error-state rule as onFail, reports flag 1, then hands
                        // the throwable to the superclass callback.
                        if (mRecycleManager.isRefreshStatus()) {
                            MultiStateUtils.toError(msv);
                        }
                        mRecycleManager.onDataLoadFinish(null, 1);
                        return super.onError(throwable);
                    }
                });
                break;
            default:
        }
    }

    /**
     * Linear search for the first tag with the given id. It returns 0 both for a null or empty
     * list and when nothing matches, so the first tag is the fallback. For example, ids [2, 6, 6]
     * with subjectId 6 give 1, and subjectId 4 gives 0.
     */
    public int getPositionById(List<CourseClassifyEntity> classify, int subjectId) {
        if (classify != null && classify.size() > 0) {
            for (int i = 0; i < classify.size(); i++) {
                if (classify.get(i).getSubjectId() == subjectId) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search action opens SearchActivity. Any other menu item goes to the default
        // handling.
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_classify_list;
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
