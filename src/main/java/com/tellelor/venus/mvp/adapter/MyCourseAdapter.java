/*
 * Binds the user's courses to rows with logo, name and title. It derives a study-status label and
 * a certificate button from the sell type, the study-progress string and the real-name flag. The
 * more icon and the certificate button are registered in the constructor as clickable children for
 * the host to handle.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public MyCourseAdapter(List<MWCourse> data) {
        super(R.layout.item_my_course, data);
        addChildClickViewIds(R.id.iv_more, R.id.tv_certificate);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivCourse = helper.getView(R.id.iv_course);

        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivCourse);
        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        helper.setText(R.id.tv_title, item.getTitle());

        // Live courses never show a status or a certificate. getSellType must be non-null here or
        // equals throws.
        if (!item.getSellType().equals("LIVE")) {
            String schedule = item.getStudy_process();
            // 有学习进度时显示状态
            if (!TextUtils.isEmpty(schedule)) {
                helper.setGone(R.id.tv_status, false);

                // Progress is matched as exact strings, so only "0%" and "100%" get special
                // labels. Any other non-empty value, such as "45%", is shown after the studied
                // prefix.
                if (schedule.equals("0%")) {
                    helper.setGone(R.id.tv_certificate, true);
                    helper.setText(R.id.tv_status, "未学习");
                } else if (schedule.equals("100%")) {
                    // The certificate button appears only for chaptered courses that are fully
                    // studied and whose real-name flag is 1. Every other path hides it, so
                    // recycled rows never keep it visible by mistake.
                    if (item.getSellType().equals("COURSECHAPTERS") && item.getNeed_realname_flag() == 1){
                        helper.setGone(R.id.tv_certificate, false); // 显示看证书
                    } else {
                        helper.setGone(R.id.tv_certificate, true);
                    }
                    helper.setText(R.id.tv_status, "已学习完");
                } else {
                    helper.setGone(R.id.tv_certificate, true);
                    helper.setText(R.id.tv_status, "已学习" + schedule);
                }
            } else {
                helper.setGone(R.id.tv_certificate, true);
                helper.setGone(R.id.tv_status, true);
            }
        } else {
            helper.setGone(R.id.tv_certificate, true);
            helper.setGone(R.id.tv_status, true);
        }

    }

}
