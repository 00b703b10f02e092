/*
 * Binds MWCourse items to a two-column row layout: the cover size comes from the screen width read
 * once in the constructor, then each bind sets the cover size, name, price text and image.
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

public class Home2RecommendHAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    private int mImgWidth;

    public Home2RecommendHAdapter(List<MWCourse> data) {
        super(R.layout.item_home2_recommend_h, data);
        // Half of the screen width less 38dp; for example, a 1080px screen where dp2px(38) gives
        // 114 yields (1080 - 114) / 2 = 483.
        mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(38)) / 2f);

    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        //手动设置根据屏幕来确定封面的大小
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        rlp.width = mImgWidth;
        // Integer math keeps a 330:186 ratio: 483 * 186 / 330 = 272.
        rlp.height = mImgWidth * 186 / 330;
        ivVideo.setLayoutParams(rlp);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        BigDecimal currentPrice = item.getCurrentprice();
        // A null price, or one greaterThanToZeroBigDecimal rejects, shows 免费; otherwise ¥ plus the
        // BigDecimal's toString, which keeps its scale, e.g. ¥9.90.
        if(currentPrice!=null&& BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)){
            helper.setText(R.id.tv_price, "¥"+currentPrice);
        }else{
            helper.setText(R.id.tv_price,"免费");
        }
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);
    }

}
