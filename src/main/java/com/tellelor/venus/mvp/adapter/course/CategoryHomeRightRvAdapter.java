/*
 * Shows one block per category group. Each block has a banner image sized to a fixed aspect ratio,
 * the group name, and a nested three-column grid of subjects. The banner is a child click target
 * for the hosting screen. Tapping a subject opens HomeClassifyListActivity with the subject's
 * details and the group name. Unlike the second-style adapter, this one never hides a group.
 */
package com.tellelor.venus.mvp.adapter.course;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.CourseClassifyEntity;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.activity.home.HomeClassifyListActivity;

import java.util.List;

/**
 * 分类数据 rv adapter
 */
public class CategoryHomeRightRvAdapter extends BaseQuickAdapter<CourseClassifyEntity, BaseViewHolder> {

    /**
     * Holds the child adapter of the most recently bound block. Each convert call overwrites it.
     */
    private CategoryHomeRightChildRvAdapter mChildRvAdapter;

    public CategoryHomeRightRvAdapter(List<CourseClassifyEntity> data) {
        super(R.layout.item_category_home_right, data);
        // Registers the banner so its taps reach the item-child click listener.
        addChildClickViewIds(R.id.iv_top);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseClassifyEntity item) {
        helper.setText(com.xh.venus.R.id.tv_name, item.getCollege_pro_name());

        // 顶部图片
        ImageView imageView = helper.getView(R.id.iv_top);
        //动态设置图片的高度，达到使用相同宽高比的目的
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The banner height is (screen width - 100dp) * 312 / 870. For example, a 1080px screen at
        // density 3 gives 780 * 312 / 870 = 279 after truncation.
        layoutParams.height = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(100)) * 312.0F / 870.0F);
        imageView.setLayoutParams(layoutParams);

        ImageLoader.loadFitCenter(getContext(), item.getCollege_pro_type_app_image(), imageView, R.drawable.default_image_horizontal);

        //gridview adapter
        RecyclerView rvCategory = helper.getView(R.id.rv_category);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setFocusableInTouchMode(false);
        rvCategory.requestFocus();
        // A new grid adapter per bind lets the click listener capture this block's item for the
        // group name passed on launch.
        mChildRvAdapter = new CategoryHomeRightChildRvAdapter();
        // The grid uses three columns with a spacing value of 3, interpreted by the helper.
        RecyclerViewHelper.initRecyclerViewGridSpaceCheckLayoutManager(helper.itemView.getContext(), rvCategory, mChildRvAdapter, 3, 3);
        mChildRvAdapter.setList(item.getSubjectList());
        mChildRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position0) {
                CourseClassifyEntity subItem0 = (CourseClassifyEntity) adapter.getItem(position0);
                if (subItem0 != null) {
                    // Subjects with an outer URL, or those flagged isFood, do not open the list
                    // screen from here.
                    if (TextUtils.isEmpty(subItem0.getOuterUrl())) {
                        if (!subItem0.isFood()) {
                            HomeClassifyListActivity.launch(getContext(), subItem0.getSubjectId(), subItem0.getSubjectName(), subItem0.getCollegeProType(), item.getCollege_pro_name());
                        }
                    }
                }
            }
        });
        // The group name becomes the block's content description.
        helper.itemView.setContentDescription(item.getCollege_pro_name());
    }

}
