/*
 * Binds the chapter rows of the download picker, showing the chapter name and its lesson count,
 * and expands or collapses the chapter when tapped.
 */
package com.tellelor.venus.mvp.adapter.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.tellelor.venus.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class VideoSelectDownLoadParentProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download_group;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        MWVideoCourseKpoint kpoint = (MWVideoCourseKpoint) baseNode;
        baseViewHolder.setText(R.id.download_group_text, kpoint.getName());
        List<?> childKpoints = kpoint.getChildKpoints();
        // A null list and an empty list both fall to the fixed zero label, so a chapter with 3
        // lessons shows 共3节 and one without any shows 共0节.
        if (childKpoints != null && childKpoints.size() > 0) {
            baseViewHolder.setText(R.id.child_number, "共" + childKpoints.size() + "节");
        } else {
            baseViewHolder.setText(R.id.child_number, "共0节");
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MWVideoCourseKpoint kpoint = (MWVideoCourseKpoint) data;
        // This is the same toggle as the course chapter list: an open chapter collapses, and a
        // closed one expands while the adapter collapses the other expanded nodes.
        if (kpoint.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expandAndCollapseOther(position);
        }
    }
}
