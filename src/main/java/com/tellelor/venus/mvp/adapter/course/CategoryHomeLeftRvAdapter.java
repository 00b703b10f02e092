/*
 * Drives the left-hand category list. It highlights one selected row and keeps that selection in
 * step with category names reported from elsewhere. setList records the data and takes the first
 * entry's name as the current selection, setChecked moves the highlight, and setType looks up a
 * reported name, then selects and scrolls to it. The public fromClick flag lets the caller
 * suppress this syncing while a click-driven change settles.
 */
package com.tellelor.venus.mvp.adapter.course;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.CourseClassifyEntity;
import com.tellelor.venus.R;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public class CategoryHomeLeftRvAdapter extends BaseQuickAdapter<CourseClassifyEntity, BaseViewHolder> {
    /**
     * While true, setType ignores incoming names. The flag clears itself once a name equal to the
     * current selection arrives.
     */
    public boolean fromClick;
    /**
     * The adapter position of the highlighted row, compared against each row's position in
     * convert. It starts at 0.
     */
    private int checked;
    private List<CourseClassifyEntity> leftList;
    /**
     * The name of the highlighted category. setType compares incoming names against it to skip
     * work when nothing changed.
     */
    private String leftStr;

    public CategoryHomeLeftRvAdapter(List<CourseClassifyEntity> leftList) {
        super(R.layout.item_category_home_left, leftList);
    }

    @Override
    public void setList(Collection<? extends CourseClassifyEntity> list) {
        super.setList(list);
        // leftList is taken from getData() so that setChecked and setType index the same list the
        // adapter shows. The checked index is not reset here.
        leftList = getData();
        if (leftList != null && leftList.size() > 0) {
            CourseClassifyEntity entity = leftList.get(0);
            leftStr = entity.getCollege_pro_name();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseClassifyEntity item) {
        helper.setText(com.xh.venus.R.id.tv_name, item.getCollege_pro_name());
        helper.getView(R.id.item_main).setTag(item.getCollege_pro_name());
        TextView tv_name = helper.getView(com.xh.venus.R.id.tv_name);
        FrameLayout item_main = helper.getView(R.id.item_main);
        // The highlight follows the stored index rather than the item, so it stays on the same
        // position after the data changes.
        if (helper.getAdapterPosition() == checked) {
            tv_name.setTextColor(Color.parseColor("#6389FF"));
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            helper.setGone(R.id.view_indicator, false);
            item_main.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tv_name.setTextColor(Color.parseColor("#565b73"));
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            helper.setGone(R.id.view_indicator, true);
            item_main.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
    }

    /**
     * position must be a valid index into leftList, and leftList is assigned only in setList, so
     * setList must run before this method. notifyDataSetChanged rebinds every row, which clears
     * the old highlight.
     */
    public void setChecked(int position) {
        checked = position;
        leftStr = leftList.get(position).getCollege_pro_name();
        notifyDataSetChanged();

    }

    public void setType(String cateName) {
        if (fromClick) {
            fromClick = !cateName.equals(leftStr);
            return;
        }
        if (cateName.equals(leftStr)) {
            return;
        }
        // This is a linear search for the first row with that name. If nothing matches, or the
        // match is already checked, the selection stays unchanged.
        for (int i = 0; i < leftList.size(); i++) {
            if (leftList.get(i).getCollege_pro_name().equals(cateName)) {
                if (i != checked) {
                    setChecked(i);
                    moveToPosition(i);
                    break;
                }
            }
        }
    }

    // BaseQuickAdapter 3.0.13+ exposes the attached list as getRecyclerView()
    private WeakReference<RecyclerView> getWeakRecyclerView() {
        return new WeakReference<>(getRecyclerView());
    }

    /**
     * This needs the adapter attached to a RecyclerView with a LinearLayoutManager. It scrolls
     * only when row n is at or above the first visible row, or past the adjusted last one.
     */
    private void moveToPosition(int n) {
        RecyclerView.LayoutManager manager = getWeakRecyclerView().get().getLayoutManager();
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        if (layoutManager == null) {
            return;
        }
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // With more than five rows, the lower bound moves up three places, so targets among the
        // bottom three visible rows also scroll. For example, if rows 0–9 are visible, lastItem
        // becomes 6 and n = 8 scrolls.
        if (getItemCount() > 5) {
            lastItem = lastItem - 3;//最后可见item前移3个
        }
        if (n <= firstItem) {
            getWeakRecyclerView().get().scrollToPosition(n);
        } else if (n > lastItem) {
            getWeakRecyclerView().get().scrollToPosition(n);
            // This converts the adapter position into a child index relative to the first visible
            // row, then scrolls by that child's top offset to bring the row toward the top. For
            // example, with first visible 5 and n = 8, child 3 is used.
            int movePosition = n - layoutManager.findFirstVisibleItemPosition();
            if (movePosition >= 0 && movePosition < getWeakRecyclerView().get().getChildCount()) {
                int top = getWeakRecyclerView().get().getChildAt(movePosition).getTop();
                getWeakRecyclerView().get().smoothScrollBy(0, top);
            }
        }
    }
}
