/*
 * Binds top-level course questions with an avatar, text, time, a reply summary and an optional
 * image grid. A non-empty getChildQuestionList shows the reply block, puts the total count in two
 * views, and fills a nested CourseQuestionChildAdapter with at most the first two replies.
 * Otherwise the block is hidden and the answer label shows a fixed word. The answer, like and
 * more-reply views are child click targets, so their taps reach the list's child-click listener
 * instead of being handled here.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWQuestion;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 课程问答适配器
public class CourseQuestionAdapter extends BaseQuickAdapter<MWQuestion, BaseViewHolder> {

    public CourseQuestionAdapter(List<MWQuestion> data) {
        super(R.layout.item_course_question, data);
        // Registering these ids routes taps on them to the OnItemChildClickListener set by the
        // owner of this adapter.
        addChildClickViewIds(R.id.tv_answer, R.id.tv_like, R.id.tv_more_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWQuestion item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvLike = helper.getView(R.id.tv_like);
        ImageLoader.loadHead(getContext(), item.getAvatar(),ivHead);
        helper.setText(com.xh.venus.R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getAdd_time());

        List<MWQuestion> childList = item.getChildQuestionList();
        if (childList!=null&&childList.size()>0){
            helper.setGone(R.id.ll_reply_list, false);
            // Both texts use the full child count, so 5 children put 5 into the "more" label and
            // "5" into tv_answer, even though at most two are listed.
            helper.setText(R.id.tv_more_reply,"全部"+childList.size()+"条问答");

            helper.setText(R.id.tv_answer,childList.size()+"");
            RecyclerView rvChildComments = helper.getView(R.id.rv_child_comment);
            rvChildComments.setHasFixedSize(true);
            rvChildComments.setNestedScrollingEnabled(false);

            // 最多显示前两条回复
            CourseQuestionChildAdapter childAdapter ;
            // subList(0, 2) is a view backed by childList, not a copy; with 3 children the first
            // two are shown.
            if (childList.size()>2){
                childAdapter = new CourseQuestionChildAdapter(childList.subList(0, 2));
            }else {
                childAdapter = new CourseQuestionChildAdapter(childList);
            }
            RecyclerViewHelper.initRecyclerViewSpaceV(getContext(), rvChildComments, childAdapter, 0);
        }else {
            helper.setGone(R.id.ll_reply_list, true);
            helper.setText(R.id.tv_answer,"回复");
        }

        if (!TextUtils.isEmpty(item.getImages())) {
            List<String> images = Arrays.asList(item.getImages().split(";"));
            ArrayList<String> datas = new ArrayList<>(images);

            RecyclerView rvImages = helper.getView(R.id.rv_images);
            helper.setGone(R.id.rv_images, false);
            rvImages.setHasFixedSize(true);
            rvImages.setNestedScrollingEnabled(false);

            GridImageOfFourAdapter adapter = new GridImageOfFourAdapter(datas);
            // Spacing and grid setup run only while this RecyclerView has no adapter. A recycled
            // holder that already has one skips the setup and just gets the new adapter at
            // setAdapter below.
            if (rvImages.getAdapter()==null){
                RecyclerViewHelper.initRecyclerViewEqualGridSpace(getContext(), rvImages, adapter, 4, 0);
            }
            rvImages.setAdapter(adapter);

            // The grid adapter's own data and position are used, so the browser opens over this
            // question's images at the tapped one.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntentInsideUtils.showImageBrowser(getContext(), (ArrayList<String>) adapter.getData(), position, view);
                }
            });
        } else {
            // Rows without images hide the grid, so a recycled holder does not show the previous
            // row's pictures.
            helper.setGone(R.id.rv_images, true);
        }
    }
}
