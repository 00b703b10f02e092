/*
 * Binds the lesson rows under a course chapter in a node tree, with homework and download buttons
 * that depend on the lesson's assignment. Tapping the row notifies listeners through two events,
 * the download button offers to copy the courseware text to the clipboard, and the homework button
 * posts an event.
 */
package com.tellelor.venus.mvp.adapter.provider;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.tellelor.venus.R;
import com.tellelor.venus.event.DownHomeWorkEvent;
import com.tellelor.venus.event.PlayVideoEvent;
import com.tellelor.venus.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CourseChapterChildProvider extends BaseNodeProvider {

    public CourseChapterChildProvider() {
        // Registering these ids sends taps on the two buttons to onChildClick instead of onClick.
        addChildClickViewIds(R.id.tv_homework);
        addChildClickViewIds(R.id.tv_downdata);
    }

    @Override
    public int getItemViewType() {
        // Child rows use type 2, the same value as VideoSelectDownLoadChildProvider, while both
        // parent providers return 1.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_chapter_child;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
        MWVideoCourseChildKpoint entity = (MWVideoCourseChildKpoint) baseNode;
        baseViewHolder.setText(R.id.tv_chapter_child_sort_num, entity.getNumber() + "");
        baseViewHolder.setText(R.id.tv_chapter_child_name, entity.getName());


        // A null or empty assignment hides the homework button, since TextUtils.isEmpty treats
        // both alike.
        baseViewHolder.setGone(R.id.tv_homework, TextUtils.isEmpty(entity.getAssignment()));
        baseViewHolder.setGone(R.id.tv_downdata, TextUtils.isEmpty(entity.getAssignment()));

        baseViewHolder.setGone(R.id.rl_show, TextUtils.isEmpty(entity.getAssignment()) && TextUtils.isEmpty(entity.getAssignment()));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The base handler runs first, then the rl_show block is made visible for the tapped row
        // whatever convert decided for it.
        super.onClick(helper, view, data, position);
        helper.setGone(R.id.rl_show, false);

        addChildClickViewIds(R.id.tv_downdata);
        addChildClickViewIds(R.id.tv_homework);
        MWVideoCourseChildKpoint entity = (MWVideoCourseChildKpoint) data;

        // The raw entity goes to subscribers of MWVideoCourseChildKpoint on the default bus, and a
        // separate PlayVideoEvent wraps the same entity, so two kinds of listener are notified on
        // each tap.
        EventBus.getDefault().post(entity);

        new PlayVideoEvent(entity).post();
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        MWVideoCourseChildKpoint entity = (MWVideoCourseChildKpoint) data;

        if (entity != null) {

            switch (view.getId()) {
                case R.id.tv_downdata:
                    //下载资料
                    if (!TextUtils.isEmpty(entity.getCourseware())) {

                        DialogUtils.showMyDialog(getContext(), "资料下载", entity.getCourseware(), "取消", "复制", new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void onNormal() {
                            }

                            // This callback copies the courseware string as plain text to the
                            // primary clipboard and confirms with a toast; the other callback does
                            // nothing.
                            @Override
                            public void onRed() {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText(null, entity.getCourseware());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();

                            }
                        });

                    } else {
                        Toast.makeText(getContext(), "该章节没有资料可以下载", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_homework:
                    //作业
                    new DownHomeWorkEvent(entity).post();
                    break;
            }

        }
    }
}
