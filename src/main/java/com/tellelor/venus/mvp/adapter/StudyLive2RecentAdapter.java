/*
 * Lays out "recent live" cards at a fixed size, two across the screen width, and styles each
 * card's time line and colours from the item's livePlayStau value. Card width is computed once in
 * the constructor and reused on every bind.
 */
package com.tellelor.venus.mvp.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;

import java.util.List;

public class StudyLive2RecentAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    private int mItemRootWidth;  //item_content内容的宽度

    public StudyLive2RecentAdapter(List<MWCourse> data) {
        super(R.layout.item_live2_recent, data);
        // The screen width minus 40dp is halved, so two cards fit per row. For example, a 1080px
        // screen at density 3 gives (1080 - 120) / 2 = 480.
        mItemRootWidth = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(40)) / 2;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MWCourse item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_item.getLayoutParams();
        layoutParams.width = mItemRootWidth;
        // The height keeps a 328:198 width-to-height ratio using integer arithmetic, so a width of
        // 480 gives 480 * 198 / 328 = 289.
        layoutParams.height = mItemRootWidth * 198 / 328;
        rl_item.setLayoutParams(layoutParams);
        helper.setText(com.xh.venus.R.id.tv_name, item.getName());

        // Value 2 shows "live now" in the accent colour, 1 shows the start time with the status
        // hidden, and 3 shows "watch replay" in the content colour. Any other value changes
        // nothing, so the card keeps the text and colours from the item it last showed.
        if (item.getLivePlayStau() == 2) {
            helper.setGone(R.id.tv_status, false);
            helper.setText(R.id.tv_time, "直播中...");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#526afe"));
            helper.setTextColor(com.xh.venus.R.id.tv_name, Color.parseColor("#526afe"));
            helper.setTextColor(R.id.tv_status, Color.parseColor("#526afe"));

        } else if (item.getLivePlayStau() == 1) {
            helper.setGone(R.id.tv_status, true);
            // substring(5) drops the first five characters of liveBeginTime, so the string must be
            // at least five characters long.
            helper.setText(R.id.tv_time, "直播时间：" + item.getLiveBeginTime().substring(5));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#fc490e"));
            helper.setTextColor(com.xh.venus.R.id.tv_name, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
        } else if (item.getLivePlayStau() == 3) {
            helper.setGone(R.id.tv_status, false);
            helper.setText(R.id.tv_time, "看回看");
            helper.setTextColor(R.id.tv_time, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
            helper.setTextColor(com.xh.venus.R.id.tv_name, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
            helper.setTextColor(R.id.tv_status, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
        }
    }
}
