/*
 * Binds the top-level chapter rows of a node tree, showing the chapter name and a bracketed lesson
 * count, and opens or closes the chapter when it is tapped.
 */
package com.tellelor.venus.mvp.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.tellelor.venus.R;

import org.jetbrains.annotations.NotNull;

public class CourseChapterParentProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // Type 1 marks parent rows; the child providers in this package return 2.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_chapter_parent;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        MWVideoCourseKpoint entity = (MWVideoCourseKpoint) baseNode;
        baseViewHolder.setText(R.id.tv_chapter_parent_name, entity.getName());

        if (entity.getChildKpoints() != null) {
            // Shows the lesson count in brackets. When the child list is null, this label is
            // cleared.
            baseViewHolder.setText(R.id.tv_chapter_child_num, "(" + entity.getChildKpoints().size() + "节课)");
        } else {
            baseViewHolder.setText(R.id.tv_chapter_child_num, "");
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MWVideoCourseKpoint entity = (MWVideoCourseKpoint) data;
        // Tapping an open chapter collapses it; tapping a closed one expands it and asks the
        // adapter to collapse the other expanded nodes, so opening one chapter closes the rest.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }

    }
}
