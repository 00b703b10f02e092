/*
 * Binds recorded courses to two-column grid items. Each item gets a thumbnail sized from the
 * screen width, the course name, the logo with a fallback drawable, and a price label that reads
 * free when no positive price exists.
 */
package com.tellelor.venus.mvp.adapter;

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

public class LiveReviewAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    private int mImgWidth;

    public LiveReviewAdapter(List<MWCourse> data) {
        super(R.layout.item_live_review, data);
        float mAllWidth = (DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(38));
        // Half of the screen width minus 38 dp. The float is truncated when cast to int.
        mImgWidth = (int) (mAllWidth / 2); //单个宽度
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);

        RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        imgLp.width = mImgWidth;
        // Height uses a 186:330 ratio with integer division. For example, a width of 480 gives
        // 480*186/330 = 270.
        imgLp.height = mImgWidth * 186 / 330;
        ivVideo.setLayoutParams(imgLp);

        // 课程名
        helper.setText(com.xh.venus.R.id.tv_name, item.getName());
        // 主图
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), ivVideo, R.drawable.default_image_horizontal);
        // 价格
        BigDecimal price = item.getCurrentprice();
        // A null price, or one the helper does not report as greater than zero, shows the free
        // label. Any other price is printed as the BigDecimal's string after the currency sign.
        if (price == null || !BigDecimalHelper.greaterThanToZeroBigDecimal(price)) {
            helper.setText(R.id.tv_price, "免费");
        } else {
            helper.setText(R.id.tv_price, "¥" + price);
        }

    }
}
