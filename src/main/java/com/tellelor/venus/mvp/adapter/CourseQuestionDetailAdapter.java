/*
 * Binds the questions on a question detail list with an avatar, nickname, content, time and a
 * reply label, plus an optional image grid built from the semicolon-separated images string. The
 * answer and like views are child click targets handled by the list's owner. rv_images is never
 * hidden here; rows without images clear the grid's adapter instead.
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

public class CourseQuestionDetailAdapter extends BaseQuickAdapter<MWQuestion, BaseViewHolder> {
    public CourseQuestionDetailAdapter(List<MWQuestion> data) {
        super(R.layout.item_course_question_detail, data);
        addChildClickViewIds(R.id.tv_answer, R.id.tv_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWQuestion item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvLike = helper.getView(R.id.tv_like);
        ImageLoader.loadHead(getContext(), item.getAvatar(),ivHead);
        helper.setText(com.xh.venus.R.id.tv_name,item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getAdd_time());

        // A reply count of 0 shows the fixed word; any other count shows the number, so 7 replies
        // show "7".
        if (item.getReply_count()==0){
            helper.setText(R.id.tv_answer,"回复");
        }else {
            helper.setText(R.id.tv_answer,item.getReply_count()+"");
        }

        if (!TextUtils.isEmpty(item.getImages())) {
            List<String> images = Arrays.asList(item.getImages().split(";"));
            ArrayList<String> datas = new ArrayList<>(images);

            RecyclerView rvImages = helper.getView(R.id.rv_images);
            rvImages.setHasFixedSize(true);
            rvImages.setNestedScrollingEnabled(false);

            GridImageOfFourAdapter adapter = new GridImageOfFourAdapter(datas);

            // A new grid adapter and a full grid setup are applied on each bind that has images.
            RecyclerViewHelper.initRecyclerViewEqualGridSpace(getContext(), rvImages, adapter, 4, 0);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntentInsideUtils.showImageBrowser(getContext(), (ArrayList<String>) adapter.getData(), position, view);
                }
            });
        } else {
            // Clearing the adapter keeps a recycled holder from showing the previous row's images,
            // though the view itself stays visible.
            RecyclerView rvImages = helper.getView(R.id.rv_images);
            rvImages.setAdapter(null);
        }
    }
}
