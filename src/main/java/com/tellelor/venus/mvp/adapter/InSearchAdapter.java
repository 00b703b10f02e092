/*
 * Lists course-name suggestions while the user types; each row's root view is the TextView itself,
 * filled with the course's getName().
 */
package com.tellelor.venus.mvp.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;

import java.util.List;

/**
 * 输入搜索适配器
 */
public class InSearchAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    public InSearchAdapter(List<MWCourse> data) {
        super(R.layout.item_in_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        // The cast requires item_in_search's root view to be a TextView.
        TextView tvText = (TextView) helper.itemView;
        tvText.setText(item.getName());
    }
}
