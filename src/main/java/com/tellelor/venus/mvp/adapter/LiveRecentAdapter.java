/*
 * Binds recent live courses to two-column cards, sizes each card from the screen width and
 * restyles it by the course's live state. The card width is computed once in the constructor. Each
 * bind applies that width with a 190:320 height ratio, sets the name, and then picks the time
 * text, the colours, whether the status label is shown and the card background for states 2, 1 or
 * 3. Each of these three branches sets all of them, so a recycled card in one of these states does
 * not keep the previous row's look.
 */
package com.tellelor.venus.mvp.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;

import java.util.List;

public class LiveRecentAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    private int mCvWidth;

    public LiveRecentAdapter(List<MWCourse> data) {
        super(R.layout.item_live_recent, data);
        // Half of the screen width minus 40 dp, so two cards fit per row. For example, 1080 px
        // minus 120 px is 960, which gives 480 per card.
        mCvWidth = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(40)) / 2;

    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        CardView cv = helper.getView(R.id.cv);

        RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) cv.getLayoutParams();
        imgLp.width = mCvWidth;
        imgLp.height = mCvWidth * 190 / 320;
        cv.setLayoutParams(imgLp);


        helper.setText(com.xh.venus.R.id.tv_name, item.getName());

        // State 2 hides nothing, shows a live-now label and turns the name and time white on a
        // theme-coloured card.
        if (item.getLivePlayStau() == 2) {
            helper.setGone(R.id.tv_status, false);
            helper.setText(R.id.tv_time, "直播中...");
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ffffff"));
            helper.setTextColor(com.xh.venus.R.id.tv_name, Color.parseColor("#ffffff"));
            cv.setCardBackgroundColor(ResUtils.getColor(getContext(), R.color.colorAppTheme));
        } else if (item.getLivePlayStau() == 1) {
            helper.setGone(R.id.tv_status, true);
            // substring(5) drops the first five characters of the begin time, so the value must
            // have at least five characters or it throws.
            helper.setText(R.id.tv_time, "直播时间：" + item.getLiveBeginTime().substring(5));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#ff9900"));
            helper.setTextColor(com.xh.venus.R.id.tv_name, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
            cv.setCardBackgroundColor(ResUtils.getColor(getContext(), R.color.colorWhite));
        } else if (item.getLivePlayStau() == 3) {
            helper.setGone(R.id.tv_status, false);
            helper.setText(R.id.tv_time, "看回看");
            helper.setTextColor(R.id.tv_time, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
            helper.setTextColor(com.xh.venus.R.id.tv_name, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
            helper.setTextColor(R.id.tv_status, ResUtils.getColor(getContext(), R.color.colorAppTextContentBlack));
            cv.setCardBackgroundColor(ResUtils.getColor(getContext(), R.color.colorWhite));
        }
    }
}
