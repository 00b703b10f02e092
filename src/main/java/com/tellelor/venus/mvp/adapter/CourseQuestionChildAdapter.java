/*
 * Renders each reply as a single line in tv_name: the nickname, a full-width colon, then the
 * content wrapped in a font tag. Html.fromHtml parses the line, so the content shows in #6389FF.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWQuestion;
import com.tellelor.venus.R;

import java.util.List;

// 课程问答回复适配器
public class CourseQuestionChildAdapter extends BaseQuickAdapter<MWQuestion, BaseViewHolder> {

    public CourseQuestionChildAdapter(List<MWQuestion> data) {
        super(R.layout.item_course_question_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWQuestion item) {
        // Only the content segment is coloured; the nickname and colon keep the TextView's own
        // colour.
        helper.setText(com.xh.venus.R.id.tv_name,Html.fromHtml(item.getNickname()+"："+"<font color=\"#6389FF\">"+item.getContent()+"</font>"));
    }
}
