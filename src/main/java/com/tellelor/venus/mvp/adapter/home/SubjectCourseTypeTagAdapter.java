/*
 * Lists course classify entries as text tags and highlights one of them: the row whose adapter
 * position equals checkPostion gets coloured text and a drawable background, and every other row
 * gets grey text on white. Calling setCheckPositon moves the highlight.
 */
package com.tellelor.venus.mvp.adapter.home;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.CourseClassifyEntity;
import com.tellelor.venus.R;

import java.util.List;

public class SubjectCourseTypeTagAdapter extends BaseQuickAdapter<CourseClassifyEntity, BaseViewHolder> {
    /**
     * Defaults to 0, so the first tag starts highlighted before any selection is made.
     */
    private int checkPostion = 0;

    public SubjectCourseTypeTagAdapter(List<CourseClassifyEntity> data) {
        super(R.layout.item_subject_course_select, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseClassifyEntity courseClassifyEntity) {
        baseViewHolder.setText(com.xh.venus.R.id.tv_name, courseClassifyEntity.getSubjectName());
        if (checkPostion == baseViewHolder.getAdapterPosition()) {
            baseViewHolder.setTextColor(com.xh.venus.R.id.tv_name, Color.parseColor("#f18d00"));
            baseViewHolder.setBackgroundResource(com.xh.venus.R.id.tv_name, R.drawable.selector_bg_course_type_tag);
        } else {
            baseViewHolder.setTextColor(com.xh.venus.R.id.tv_name, Color.parseColor("#999999"));
            baseViewHolder.setBackgroundResource(com.xh.venus.R.id.tv_name, R.color.colorWhite);
        }
    }

    public void setCheckPositon(int checkPostion) {
        this.checkPostion = checkPostion;
        // A full refresh is used so that both the previously highlighted row and the new one are
        // rebound.
        notifyDataSetChanged();
    }
}
