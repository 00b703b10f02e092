/*
 * Binds course search results into rows with a cover image sized from the screen width, the course
 * name, a price or free label, and a hidden VIP badge.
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

public class SearchResultAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * Image width in pixels, computed once when the adapter is built: half of the screen width
     * minus 30 dp. On a 1080-pixel screen where dp2px(30) gives 90, that is 495.
     */
    private int mImgWidth;

    public SearchResultAdapter(List<MWCourse> data) {
        super(R.layout.item_search_result, data);
        mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() - DisplayInfoUtils.getInstance().dp2px(30)) / 2.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView mImage = helper.getView(R.id.iv_video);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
        params.width = mImgWidth;
        // The height keeps a 342:200 ratio: 495 * 200 / 342 = 289 after integer division.
        params.height = mImgWidth * 200 / 342;
        mImage.setLayoutParams(params);

        helper.setText(R.id.tv_video, item.getName());
        BigDecimal price = item.getCurrentprice();
        // A price that passes the greater-than-zero check is shown with a ¥ prefix. A null price,
        // or one that fails the check, shows the free label.
        if (price != null && BigDecimalHelper.greaterThanToZeroBigDecimal(price)) {
            helper.setText(R.id.tv_price, "¥" + price);
        } else {
            helper.setText(R.id.tv_price, "免费");
        }
        ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), mImage, R.drawable.default_image_horizontal);
        helper.setVisible(R.id.iv_vip, false);
    }
}
