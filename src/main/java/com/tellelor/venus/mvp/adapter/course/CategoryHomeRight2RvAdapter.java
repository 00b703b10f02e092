/*
 * Shows one row per category group, with a nested three-column grid of its subjects. Groups
 * without subjects are hidden. Tapping a subject opens HomeClassifyListActivity with the subject's
 * id, name and type, plus the parent group's name.
 */
package com.tellelor.venus.mvp.adapter.course;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.CourseClassifyEntity;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.home.HomeClassifyListActivity;

import java.util.List;

public class CategoryHomeRight2RvAdapter extends BaseQuickAdapter<CourseClassifyEntity, BaseViewHolder> {

    /**
     * Holds the child adapter of whichever row was bound last, because every convert call replaces
     * it.
     */
    private CategoryHomeRight2ChildRvAdapter mChildRvAdapter;

    public CategoryHomeRight2RvAdapter(List<CourseClassifyEntity> data) {
        super(R.layout.item_category_home_right2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseClassifyEntity item) {

        List<CourseClassifyEntity> childs = item.getSubjectList();

        // An empty or null subject list hides the item view with GONE. The row still keeps its
        // adapter position.
        if (childs == null || childs.size() <= 0){
            helper.itemView.setVisibility(View.GONE);
        }else{
            helper.itemView.setVisibility(View.VISIBLE);
            helper.setText(com.xh.venus.R.id.tv_name, item.getCollege_pro_name());
            RecyclerView rvCategory = helper.getView(R.id.rv_category);
            // With nested scrolling off, the inner grid moves with the outer list instead of
            // scrolling on its own.
            rvCategory.setNestedScrollingEnabled(false);
            rvCategory.setFocusableInTouchMode(false);
            rvCategory.requestFocus();
            //gridview adapter
            mChildRvAdapter = new CategoryHomeRight2ChildRvAdapter();
            // The grid uses three columns with a spacing value of 10, interpreted by the helper.
            RecyclerViewHelper.initRecyclerViewGridSpaceCheckLayoutManager(helper.itemView.getContext(), rvCategory, mChildRvAdapter, 3, 10);
            mChildRvAdapter.setList(item.getSubjectList());
            mChildRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position0) {
                    CourseClassifyEntity subItem0 = (CourseClassifyEntity) adapter.getItem(position0);
                    if (subItem0 != null) {
                        // Only subjects with an empty outer URL that are not flagged isFood open
                        // the list screen. Taps on any other subject do nothing here.
                        if (TextUtils.isEmpty(subItem0.getOuterUrl())) {
                            if (!subItem0.isFood()) {
                                HomeClassifyListActivity.launch(getContext(), subItem0.getSubjectId(), subItem0.getSubjectName(), subItem0.getCollegeProType(), item.getCollege_pro_name());
                            }
                        }
                    }
                }
            });
            helper.itemView.setContentDescription(item.getCollege_pro_name());
        }
    }

}
