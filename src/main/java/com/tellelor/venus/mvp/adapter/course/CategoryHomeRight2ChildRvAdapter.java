/*
 * Binds each subject's name into a grid cell of the second-style category panel.
 */
package com.tellelor.venus.mvp.adapter.course;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.CourseClassifyEntity;
import com.tellelor.venus.R;

public class CategoryHomeRight2ChildRvAdapter extends BaseQuickAdapter<CourseClassifyEntity, BaseViewHolder> {

    /**
     * The screen width in pixels, read once when the adapter is built.
     */
    private int mWidth;

    public CategoryHomeRight2ChildRvAdapter() {
        super(R.layout.item_category_home_right2_child);

        //获取屏幕宽度
        mWidth = DisplayInfoUtils.getInstance().getWidthPixels();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseClassifyEntity item) {
        helper.setText(com.xh.venus.R.id.tv_name, item.getSubjectName());
    }
}
