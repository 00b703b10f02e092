/*
 * Renders each reply as one line: the poster's name, a full-width colon, then the content in a
 * fixed font color.
 */
package com.tellelor.venus.mvp.adapter.course.info;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWComment;
import com.tellelor.venus.R;

import java.util.List;

public class CourseInfoCommentChildAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> {

    public CourseInfoCommentChildAdapter(List<MWComment> data) {
        super(R.layout.item_course_info_comment_child, data);
    }

    /**
     * Both values are HTML-escaped before Html.fromHtml, so text such as a<b shows as written
     * instead of being read as markup. String.valueOf turns a null value into the text "null".
     */
    @Override
    protected void convert(BaseViewHolder helper, MWComment course) {
        //名称
        helper.setText(com.xh.venus.R.id.tv_name, Html.fromHtml(TextUtils.htmlEncode(String.valueOf(course.getShowName()))+"：<font color=\"#6389FF\">"+TextUtils.htmlEncode(String.valueOf(course.getContent()))+"</font>"));
    }

}
