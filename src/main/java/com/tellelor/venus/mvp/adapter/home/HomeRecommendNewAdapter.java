/*
 * Binds MWCourse items to the item_home_recommend_new_child row, setting the name, price text and
 * cover; no size is set in code, so the layout defines the cover's dimensions.
 */
package com.tellelor.venus.mvp.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.repository.entity.MWCourse;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class HomeRecommendNewAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {


    public HomeRecommendNewAdapter(List<MWCourse> data) {
        super(R.layout.item_home_recommend_new_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        BigDecimal currentPrice = item.getCurrentprice();
        // A null price, or one the helper rejects, shows 免费; otherwise ¥ plus the BigDecimal's
        // toString, so 12.50 prints as ¥12.50.
        if(currentPrice!=null&&BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)){
            helper.setText(R.id.tv_price, "¥"+currentPrice);
        }else{
            helper.setText(R.id.tv_price,"免费");
        }

        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);

    }

}
