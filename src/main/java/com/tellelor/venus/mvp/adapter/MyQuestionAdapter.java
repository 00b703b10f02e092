/*
 * Binds rows of the user's questions and answers, and chooses the layout from father_id. Zero
 * marks the user's own question. A positive value marks an answer, shown together with the linked
 * question from getChildQuestion. A negative value hides the type badge. Chapter name and time are
 * set first for every row. The optional semicolon-separated image list then fills a nested
 * four-column grid whose taps open the image browser. The delete text is registered in the
 * constructor as a clickable child.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWQuestion;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.adapter.image.GridImageOfFourAdapter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.zrq.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyQuestionAdapter extends BaseQuickAdapter<MWQuestion, BaseViewHolder> {

    public MyQuestionAdapter(List<MWQuestion> data) {
        super(R.layout.item_my_question, data);
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWQuestion item) {
        SuperButton sbtnState = helper.getView(R.id.sbtn_state);
        RecyclerView rvImages = helper.getView(R.id.rv_images);

        // 章节名称
        helper.setText(R.id.tv_chapter_name, item.getCourse_kpoint_name());
        // 提问时间
        helper.setText(R.id.tv_time, item.getAdd_time());

        // 章节名称/提问回答内容
        if (item.getFather_id() == 0) {
            // 类型
            helper.setGone(R.id.sbtn_state, false);
            // Own question: the badge shows the question label in theme colours, the question-name
            // and reply rows are hidden, and the content row holds this item's own text.
            sbtnState.setText("我的提问");
            sbtnState.setTextColor(ResUtils.getColor(getContext(), R.color.colorAppTextTheme));
            sbtnState.setShapeSolidColor(ResUtils.getColor(getContext(), R.color.color_eef2ff));
            // 问题名称
            helper.setGone(R.id.tv_question_name, true);
            // 回答内容
            helper.setGone(R.id.tv_reply_content, true);
            // 提问内容
            helper.setText(R.id.tv_course_name, item.getContent());
        } else if (item.getFather_id() > 0) {
            // 类型
            helper.setGone(R.id.sbtn_state, false);
            // Answer: the badge shows the answer label with its own colours and both extra rows
            // become visible. When a child question exists, the content and name rows take its
            // content and nickname. The reply row joins a fixed prefix in the theme colour with
            // this item's content in grey, both at size 13.
            sbtnState.setText("我的回答");
            sbtnState.setTextColor(ResUtils.getColor(getContext(), R.color.color_fd5a02));
            sbtnState.setShapeSolidColor(ResUtils.getColor(getContext(), R.color.color_ffdecd));
            // 问题名称
            helper.setGone(R.id.tv_question_name, false);
            // 回答内容
            helper.setGone(R.id.tv_reply_content, false);
            // 设置子类数据
            MWQuestion question = item.getChildQuestion();
            // If the child question is null, the three rows are cleared. Inside, ""+ turns a null
            // content into "null".
            if (question != null){
                // 提问内容
                helper.setText(R.id.tv_course_name, question.getContent());
                // 问题名称
                helper.setText(R.id.tv_question_name, question.getNickname());
                // 回答内容
                helper.setText(R.id.tv_reply_content,
                        Spans.builder()
                                .text("[我的回答] ").size(13).color(ResUtils.getColor(getContext(), R.color.colorAppTextTheme))
                                .text(""+item.getContent()).size(13).color(ResUtils.getColor(getContext(), R.color.colorAppTextContentGray))
                                .build());
            } else {
                // Clearing all three rows stops a recycled row from showing text left over from an
                // earlier item.
                helper.setText(R.id.tv_course_name, "");
                helper.setText(R.id.tv_question_name, "");
                helper.setText(R.id.tv_reply_content, "");
            }
        } else {
            // 类型
            helper.setGone(R.id.sbtn_state, true);
        }

        // 图片
        if (!TextUtils.isEmpty(item.getImages())) {
            // Splits on semicolons, where trailing empty parts are dropped, and copies the parts
            // into a growable list for the grid adapter.
            String[] arr = item.getImages().split(";");
            ArrayList<String> images = new ArrayList<>(Arrays.asList(arr));
            rvImages.setHasFixedSize(true);
            rvImages.setNestedScrollingEnabled(false);
            GridImageOfFourAdapter imgAdapter = new GridImageOfFourAdapter(images);
            RecyclerViewHelper.initRecyclerViewEqualGridSpace(getContext(), rvImages, imgAdapter, 4, 0);
            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the image browser over this grid's full list at the tapped index. The
                    // cast needs the grid's data to be an ArrayList.
                    IntentInsideUtils.showImageBrowser(getContext(), (ArrayList<String>) adapter.getData(),
                            position, view);
                }
            });
        } else {
            // With no images the grid stays visible but loses its adapter, so it shows no pictures
            // left from a previously bound item.
            rvImages.setAdapter(null);
        }

    }

}
