/*
 * Binds MWCourse items to the item_home_recommend_h row: the constructor fixes a cover width from
 * the screen width, and each bind applies it with a 330:186 height, then sets the name, price and
 * cover image.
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

public class HomeRecommendHAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    private int mImgWidth;

    public HomeRecommendHAdapter(List<MWCourse> data) {
        super(R.layout.item_home_recommend_h, data);
        // Half of what remains after 38dp; 1440px with dp2px(38) = 152 gives 644.
        mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(38)) / 2f);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        rlp.width = mImgWidth;
        // 644 * 186 / 330 = 362, the fraction dropped by integer division.
        rlp.height = mImgWidth * 186 / 330;
        ivVideo.setLayoutParams(rlp);

        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        BigDecimal currentPrice = item.getCurrentprice();
        // Null, or rejected by the helper, shows 免费; otherwise ¥ and the BigDecimal's toString,
        // scale included.
        if(currentPrice!=null&&BigDecimalHelper.greaterThanToZeroBigDecimal(currentPrice)){
            helper.setText(R.id.tv_price, "¥"+currentPrice);
        }else{
            helper.setText(R.id.tv_price,"免费");
        }
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo);
    }

}
