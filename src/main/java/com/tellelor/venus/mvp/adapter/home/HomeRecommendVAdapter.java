/*
 * Binds MWCourse items to the item_home_recommend_v row: a cover width is computed once per
 * adapter from the screen width, and each bind resizes the cover, sets the name, loads the image
 * and writes the price.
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

public class HomeRecommendVAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    private int mImgWidth;

    public HomeRecommendVAdapter(List<MWCourse> data) {
        super(R.layout.item_home_recommend_v, data);
        // (screen width - dp2px(38)) / 2, cast to int; 1080px with dp2px(38) = 114 gives 483.
        mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(38)) / 2f);

    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);

        //手动设置根据屏幕来确定封面的大小
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        rlp.width = mImgWidth;
        // 483 * 186 / 330 = 272 with integer division; the parent of iv_video must be a
        // RelativeLayout for the cast above.
        rlp.height = mImgWidth * 186 / 330;
        ivVideo.setLayoutParams(rlp);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);
        BigDecimal currentPrice = item.getCurrentprice();
        // Null or helper-rejected prices show 免费; others show ¥ followed by the BigDecimal's
        // toString.
        if(currentPrice!=null&&BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)){
            helper.setText(R.id.tv_price, "¥"+currentPrice);
        }else{
            helper.setText(R.id.tv_price,"免费");
        }
    }

}
