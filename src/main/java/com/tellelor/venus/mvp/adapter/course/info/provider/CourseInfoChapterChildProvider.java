/*
 * Fills lesson rows of view type 2 under the expandable chapter rows with
 * item_course_info_chapter_child. Each row shows the number and name of an
 * MWVideoCourseChildKpoint node.
 */
package com.tellelor.venus.mvp.adapter.course.info.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.tellelor.venus.R;

/**
 * 课程章节二级列表
 *
 */
public class CourseInfoChapterChildProvider extends BaseNodeProvider {

    /**
     * The free-play button is registered for child clicks, yet the onClick and onChildClick
     * callbacks below are empty, so a tap does nothing inside this provider.
     */
    public CourseInfoChapterChildProvider() {
        //按钮
        addChildClickViewIds(R.id.btn_free_play);
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_info_chapter_child;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
    }


    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        // getNumber is joined with "" so setText receives text rather than an int it would treat
        // as a resource id.
        MWVideoCourseChildKpoint entity = (MWVideoCourseChildKpoint) data;

        //节点下标
        helper.setText(R.id.tv_chapter_child_sort_num, entity.getNumber()+"");

        //节点名称
        helper.setText(R.id.tv_chapter_child_name, entity.getName());
    }



}
