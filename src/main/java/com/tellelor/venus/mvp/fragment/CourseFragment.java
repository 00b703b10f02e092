/*
 * Two-pane course category screen: the left list shows category names and the right list shows
 * their sections, and both adapters are fed the same list from the category query. Tapping a left
 * item scrolls the right list so the matching section sits at the top. Scrolling the right list by
 * hand highlights, in the left list, the category under the top edge. The fields move and index
 * link moveToPosition to the scroll listener: when a jump cannot be lined up at once, the next
 * onScrolled call finishes the alignment.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.CourseClassifyEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.adapter.course.CategoryHomeLeftRvAdapter;
import com.tellelor.venus.mvp.adapter.course.CategoryHomeRightRvAdapter;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseFragment {
    @BindView(R.id.view_status_bar)
    View mStatusBar;
    @BindView(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @BindView(R.id.main_right_rv)
    RecyclerView mRightRvRecyclerView;
    private CategoryHomeLeftRvAdapter mLeftRvAdapter;
    private CategoryHomeRightRvAdapter mRightRvAdapter;

    private AppPresenter mAppPresenter;
    private List<CourseClassifyEntity> mRightDatas;
    @BindView(R.id.stick_header)
    View mStickView;

    /**
     * Set by moveToPosition after a jump to an off-screen item, and cleared by the next onScrolled
     * call, which then does the final alignment instead of updating the left highlight.
     */
    private boolean move;
    /**
     * Position in the right list of the last tapped category; the scroll listener reads it to find
     * that item's child view.
     */
    private int index;

    public static CourseFragment create() {
        return new CourseFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course;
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
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);
        mAppPresenter = new AppPresenter(this, new AppModel());
        mLeftRvAdapter = new CategoryHomeLeftRvAdapter(null);
        mRightRvAdapter = new CategoryHomeRightRvAdapter(null);
        initContentView();
    }

    private void initContentView() {
        // Spacing 0 on the left list and 10 on the right list.
        RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mLeftRvRecyclerView, mLeftRvAdapter, 0);
        RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mRightRvRecyclerView, mRightRvAdapter, 10);
        mLeftRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps are ignored while the right list is still moving, so a fling or a pending
                // alignment is not cut short and index and move are not overwritten mid-scroll.
                if (mRightRvRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                } else {
                    // Marks the coming scroll as tap-driven; touching the right list resets the
                    // flag.
                    mLeftRvAdapter.fromClick = true;
                    mLeftRvAdapter.setChecked(position);
                    // Matches the tapped item's tag text against each entry's getCollege_pro_name,
                    // and the first match wins. For example, if the tag equals the name at entry
                    // 3, index becomes 3 and moveToPosition(3) runs. With no match the left item
                    // is still checked but the right list does not move.
                    String type = view.getTag().toString();
                    if (mRightDatas != null && mRightDatas.size() > 0) {
                        for (int i = 0; i < mRightDatas.size(); i++) {
                            if (mRightDatas.get(i).getCollege_pro_name().equals(type)) {
                                index = i;
                                moveToPosition(index);
                                break;
                            }
                        }
                    }
                }
            }
        });
        //添加滚动监听
        mRightRvRecyclerView.setOnTouchListener((v, event) -> {
            // Returns false so the RecyclerView still receives the touch; clearing fromClick marks
            // any scroll that follows as user-driven.
            mLeftRvAdapter.fromClick = false;
            return false;
        });
        mRightRvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll event after a jump is used only to line the target up, so the
                // left highlight is not changed by that event.
                if (move) {
                    move = false;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Turns the adapter position into an index among the visible children. For
                    // example, with index 7 and first visible item 5, n is 2, the third child, and
                    // its top offset is the distance left to scroll. The range check skips the
                    // step when that child is not laid out.
                    int n = index - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    //ContentDescription
                    View view = recyclerView.findChildViewUnder(mStickView.getMeasuredWidth() / 2, 5);
                    // Probes the right list 5 px below its top, at half the sticky header's width.
                    // The child found there carries its category name in its content description,
                    // which is passed to the left adapter; a gap or a child without a description
                    // leaves the highlight unchanged.
                    if (view != null && view.getContentDescription() != null) {
                        mLeftRvAdapter.setType(String.valueOf(view.getContentDescription()));
                    }
                }
            }
        });
        // No loading state is shown here; the lists stay empty until a successful reply arrives.
        mAppPresenter.queryCourseClassify();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        super.onRequestResult(requestCode, resultCode, result);
        if (requestCode == 8748) {
            handleRequestResult(resultCode, result, new OnHandleResult<List<CourseClassifyEntity>>() {
                @Override
                public boolean onSuccess(Result<List<CourseClassifyEntity>> resultCode) {
                    mRightDatas = resultCode.getData();
                    // A null or empty reply changes nothing, so the lists keep whatever they
                    // showed before.
                    if (mRightDatas != null && mRightDatas.size() > 0) {
                        // Both adapters receive the same list instance, so position i on the left
                        // and entry i on the right describe the same category.
                        mLeftRvAdapter.setList(mRightDatas);
                        mRightRvAdapter.setList(mRightDatas);
                    }
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.ll_srearch})
    void onClick(View view){
        int id = view.getId();
        if(id == R.id.ll_srearch){
            startActivity(new Intent(mContext, SearchActivity.class));
        }
    }

    /**
     * Brings the right-list item at targetPosition to the top, using one of three cases based on
     * the range of visible positions.
     */
    private void moveToPosition(int targetPosition) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRightRvRecyclerView.getLayoutManager();

        //获取当前显示的itemView范围
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();


        // scrollToPosition only makes the item visible, so move is set to have the scroll listener
        // shift it up by its top offset.
        if (targetPosition < firstItem) {
            //当要置顶的项位于当前显示项的上面
            mRightRvRecyclerView.scrollToPosition(targetPosition);
            move = true;
        } else if (targetPosition <= lastItem) {
            //当要置顶的项已经在屏幕上显示
            int top = mRightRvRecyclerView.getChildAt(targetPosition - firstItem).getTop();
            // The item is already on screen, so the scroll is done at once. For example, with
            // first visible item 4 and target 6, child 2's top offset is scrolled away.
            mRightRvRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示项的下面
            mRightRvRecyclerView.scrollToPosition(targetPosition);
            LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) mRightRvRecyclerView.getLayoutManager();
            // This call places the item's top at the top of the list with offset 0. move is still
            // set, so the listener corrects any remaining offset on the next scroll event.
            linearLayoutManager2.scrollToPositionWithOffset(targetPosition, 0);

            move = true;
        }
    }
}
