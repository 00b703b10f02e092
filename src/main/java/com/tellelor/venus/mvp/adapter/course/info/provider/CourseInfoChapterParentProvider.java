/*
 * Binds chapter rows of view type 1 with the chapter name and lesson count of an
 * MWVideoCourseKpoint node. Tapping an open row collapses it. Tapping a closed row expands it with
 * expandAndCollapseOther, which also closes any other open chapter, and its lessons appear beneath
 * it as type-2 rows.
 */
package com.tellelor.venus.mvp.adapter.course.info.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.tellelor.venus.R;

/**
 * 课程章节列表
 *
 */
public class CourseInfoChapterParentProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_info_chapter_parent;
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // position is the row's adapter position, which the node adapter uses to find the child
        // rows it inserts or removes.
        if (((MWVideoCourseKpoint) data).isExpanded()) { // 当前item是展开状态
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        MWVideoCourseKpoint entity = (MWVideoCourseKpoint) data;

        //节点名称
        helper.setText(R.id.tv_chapter_parent_name, entity.getName());

        //子节点数量
        if(entity.getChildKpoints()!=null){
            // The count is shown only when a child list exists, e.g. 3 lessons show (3节课).
            helper.setText(R.id.tv_chapter_child_num, "("+entity.getChildKpoints().size()+"节课)");
        } else {
            // Clearing the text keeps a reused row from showing the previous chapter's count.
            helper.setText(R.id.tv_chapter_child_num, "");
        }
    }


}
