/*
 * Binds lesson rows in a download picker, where each lesson's public flag field records whether it
 * is selected and the checkbox mirrors that flag. Tapping a row flips the flag, and only when the
 * lesson becomes selected is it posted on the default EventBus.
 */
package com.tellelor.venus.mvp.adapter.provider;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.tellelor.venus.R;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class VideoSelectDownLoadChildProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download_child;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        MWVideoCourseChildKpoint kpoint = (MWVideoCourseChildKpoint) baseNode;
        baseViewHolder.setText(R.id.download_child_text, kpoint.getName());
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_select);
        // The checkbox is set in both branches because row views are recycled and may still show
        // an earlier lesson's state.
        if (kpoint.flag) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MWVideoCourseChildKpoint kpoint = (MWVideoCourseChildKpoint) data;
        CheckBox checkBox = helper.getView(R.id.cb_select);
        // Flag and checkbox are updated together here without rebinding the row; deselecting posts
        // nothing, so a subscriber hears only about lessons that become selected.
        kpoint.flag = !kpoint.flag;
        if (kpoint.flag) {
            checkBox.setChecked(true);
            EventBus.getDefault().post(kpoint);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MWVideoCourseChildKpoint kpoint = (MWVideoCourseChildKpoint) data;
        Toast.makeText(getContext(), "" + position, Toast.LENGTH_LONG).show();
    }
}
