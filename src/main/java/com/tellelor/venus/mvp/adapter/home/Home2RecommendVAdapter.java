/*
 * Binds MWCourse items to a two-column row: the cover width is computed once from the screen
 * width, and each bind resizes the cover, sets the name, loads the image and writes the price.
 */
package com.tellelor.venus.mvp.adapter.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class Home2RecommendVAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    private int mImgWidth;

    public Home2RecommendVAdapter(List<MWCourse> data) {
        super(R.layout.item_home2_recommend_v, data);
        // (screen width - 38dp) / 2 truncated to int; with 720px and dp2px(38) = 76 this is 322.
        mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(38)) / 2f);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        // The cast needs iv_video's parent to be a RelativeLayout; setting the params on every
        // bind keeps recycled rows at the same size.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        rlp.width = mImgWidth;
        // 322 * 186 / 330 = 181 after integer division.
        rlp.height = mImgWidth * 186 / 330;
        ivVideo.setLayoutParams(rlp);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());

        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);
        BigDecimal currentPrice = item.getCurrentprice();
        if(currentPrice!=null&&BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)){
            helper.setText(R.id.tv_price, "¥"+currentPrice);
        }else{
            helper.setText(R.id.tv_price,"免费");
        }
    }

}
