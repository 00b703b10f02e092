/*
 * Shows course categories as a single vertical list, with a spacer sized to the status bar above
 * it and a multi-state view around it that shows loading, content, empty or error. initView sizes
 * the spacer and creates the presenter and adapter, then initContentView wires up the list and
 * sends the category query. The reply comes back through onRequestResult under request code 8748,
 * and that callback picks which state the view shows. Tapping the empty or error state goes back
 * to loading and sends the same query again. The search row opens SearchActivity.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.CourseClassifyEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.adapter.course.CategoryHomeRight2RvAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Course2Fragment extends BaseFragment {
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.main_right_rv)
    RecyclerView mRightRvRecyclerView;
    /**
     * Created with null data and filled only through setList when a non-empty result arrives.
     */
    private CategoryHomeRight2RvAdapter mRightRvAdapter;

    private AppPresenter mAppPresenter;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    /**
     * Replaced by each successful reply, so it can be null or empty after a reply with no
     * categories.
     */
    private List<CourseClassifyEntity> mRightDatas;
    @BindView(R.id.stick_header)
    View mStickView;

    private boolean move;
    private int index;

    public static Course2Fragment create() {
        return new Course2Fragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course2;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
    }

    @Override
    protected void initView(View view) {
        // The cast requires the spacer's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. Setting the height to the status bar height pushes the content below
        // the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);
        // Must be created before initContentView, which sends the first query through it.
        mAppPresenter = new AppPresenter(this, new AppModel());
        mRightRvAdapter = new CategoryHomeRight2RvAdapter(null);
        initContentView();
    }

    private void initContentView() {
        RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mRightRvRecyclerView, mRightRvAdapter, 10);
        // The retry handler shows loading first, so a repeated failure moves the view from loading
        // back to error rather than staying on the old state.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                mAppPresenter.queryCourseClassify();
            }
        });
        // Shows the loading state before the first request so the list never appears as blank
        // while waiting.
        MultiStateUtils.toLoading(msv);
        mAppPresenter.queryCourseClassify();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        super.onRequestResult(requestCode, resultCode, result);
        // Only replies for this request code are handled here; every other code is left to the
        // superclass call above.
        if (requestCode == 8748) {
            handleRequestResult(resultCode, result, new OnHandleResult<List<CourseClassifyEntity>>() {
                @Override
                public boolean onSuccess(Result<List<CourseClassifyEntity>> resultCode) {
                    mRightDatas = resultCode.getData();
                    // A null or zero-size list counts as empty. For example, a reply with three
                    // categories shows content, and a reply with none shows the empty state, which
                    // the retry handler makes clickable.
                    if (mRightDatas != null && mRightDatas.size() > 0) {
                        mRightRvAdapter.setList(mRightDatas);
                        MultiStateUtils.toContent(msv);
                    } else {
                        MultiStateUtils.toEmpty(msv);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // A failure code and a thrown error are treated alike: both show the error
                    // state, from which a tap retries.
                    MultiStateUtils.toError(msv);
                    return true;
                }

                @Override
                public boolean onError(Throwable error) {
                    MultiStateUtils.toError(msv);
                    return true;
                }
            });
        }
    }

    /**
     * Only the search row is bound to this handler, but it still checks the id before opening
     * search.
     */
    @OnClick({R.id.ll_srearch})
    void onClick(View view){
        int id = view.getId();
        if(id == R.id.ll_srearch){
            startActivity(new Intent(mContext, SearchActivity.class));
        }
    }
}
