/*
 * Binds live-course notices to cards whose size comes from the screen width. The constructor
 * computes the card width once, and each bind applies it with a fixed aspect ratio, sets the name
 * and begin time, and loads the course logo fit-centred.
 */
package com.tellelor.venus.mvp.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class LiveNoticeAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    private int mCvWidth;

    public LiveNoticeAdapter(List<MWCourse> data) {
        super(R.layout.item_live_notice, data);
        // Screen width minus 80 dp, computed once per adapter. For example, 1080 px with dp2px(80)
        // = 240 gives 840.
        mCvWidth = (int) (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(80));
    }


    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        CardView cv = helper.getView(R.id.cv);
        ImageView ivVideo = helper.getView(R.id.iv_video);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getLiveBeginTime());

        RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) cv.getLayoutParams();
        imgLp.width = mCvWidth;
        // Height keeps a 234:624 ratio to the width with integer math, so a width of 840 gives
        // 840*234/624 = 315.
        imgLp.height = mCvWidth * 234 / 624;
        cv.setLayoutParams(imgLp);
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);
    }
}
