/*
 * Binds homework rows with the course logo, course name and chapter name, and styles a detail
 * button from the correction flag. The button is registered in the constructor as a clickable
 * child, so taps reach the host's child-click listener.
 */
package com.tellelor.venus.mvp.adapter;

import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.ResUtils;
import com.xh.repository.entity.MWHomeWork;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class MyHomeWorkAdapter extends BaseQuickAdapter<MWHomeWork, BaseViewHolder> {

    public MyHomeWorkAdapter(List<MWHomeWork> data) {
        super(R.layout.item_my_homework, data);
        addChildClickViewIds(R.id.sbtn_to_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWHomeWork item) {
        ImageView ivCourse = helper.getView(R.id.iv_course);
        SuperButton sbtnToDetail = helper.getView(R.id.sbtn_to_detail);

        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivCourse);
        helper.setText(com.xh.venus.R.id.tv_name, item.getCourse_name());
        helper.setText(R.id.tv_title, item.getCourse_kpoint_name());

        // Flags 0 and 1 both show the button, each with its own label, text colour and fill
        // colour. Any other value hides it.
        if (item.getIs_correct() == 0) {
            // 未批改
            helper.setGone(R.id.sbtn_to_detail, false);
            sbtnToDetail.setText("查看作业");
            sbtnToDetail.setTextColor(ResUtils.getColor(getContext(), R.color.colorAppTextTheme));
            sbtnToDetail.setShapeSolidColor(ResUtils.getColor(getContext(), R.color.color_eef2ff));
        } else if (item.getIs_correct() == 1) {
            // 已批改
            helper.setGone(R.id.sbtn_to_detail, false);
            sbtnToDetail.setText("查看批改");
            sbtnToDetail.setTextColor(ResUtils.getColor(getContext(), R.color.color_b154fe));
            sbtnToDetail.setShapeSolidColor(ResUtils.getColor(getContext(), R.color.color_f8eeff));
        } else {
            // Hiding alone is enough because both visible branches set the text and both colours
            // before showing the button again, so no stale styling appears.
            helper.setGone(R.id.sbtn_to_detail, true);
        }
    }

}
