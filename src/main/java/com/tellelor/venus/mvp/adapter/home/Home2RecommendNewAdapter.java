/*
 * Binds MWCourse items to a plain row of cover, name and price; unlike the sized recommend
 * adapters it sets no size in code, so the row layout alone decides the cover's dimensions.
 */
package com.tellelor.venus.mvp.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class Home2RecommendNewAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public Home2RecommendNewAdapter(List<MWCourse> data) {
        super(R.layout.item_home2_recommend_new_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        RoundedImageView ivVideo = helper.getView(R.id.iv_video);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        BigDecimal currentPrice = item.getCurrentprice();
        // A null price, or one the helper rejects, shows 免费; any other price shows ¥ followed by
        // its toString, e.g. ¥19.9.
        if(currentPrice!=null&& BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)){
            helper.setText(R.id.tv_price, "¥"+currentPrice);
        }else{
            helper.setText(R.id.tv_price,"免费");
        }

        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);

    }

}
