/*
 * Binds each MWCourse into a course row: it loads the logo, sets the name and title, and decides
 * whether a study-progress label and a certificate button are shown. The certificate view is a
 * child click target, so the hosting screen handles its taps through the adapter's child click
 * listener. LoadMoreModule lets the hosting list append further pages.
 */
package com.tellelor.venus.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class StudyLive2CourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> implements LoadMoreModule {

    public StudyLive2CourseAdapter(List<MWCourse> data) {
        super(R.layout.item_study2_course, data);
        // Without this registration, taps on the certificate button would not reach the item-child
        // click listener.
        addChildClickViewIds(R.id.tv_certificate);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MWCourse item) {
        ImageView imageView = helper.getView(R.id.iv_video);
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), imageView);
        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        helper.setText(R.id.tv_des, item.getTitle());

        // getSellType() must not be null, since equals is called on it. LIVE courses hide both the
        // status label and the certificate button.
        if (!item.getSellType().equals("LIVE")) {
            String process = item.getStudy_process();

            if (!TextUtils.isEmpty(process)) {
                helper.setGone(R.id.tv_status, false);
                // Progress is matched as exact strings, so "0%" shows the not-started text, "100%"
                // shows the finished text, and any other value such as "45%" is shown as "已学习45%".
                if (process.equals("0%")) {
                    helper.setGone(R.id.tv_certificate, true);
                    helper.setText(R.id.tv_status, "未学习");
                } else if (process.equals("100%")) {

                    // The certificate appears only for a COURSECHAPTERS course at exactly "100%"
                    // whose need_realname_flag is 1.
                    if (item.getSellType().equals("COURSECHAPTERS") && item.getNeed_realname_flag() == 1) {
                        helper.setGone(R.id.tv_certificate, false);
                    } else {
                        helper.setGone(R.id.tv_certificate, true);
                    }

                    helper.setText(R.id.tv_status, "已学习完");
                } else {
                    helper.setGone(R.id.tv_certificate, true);
                    helper.setText(R.id.tv_status, "已学习" + process);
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
