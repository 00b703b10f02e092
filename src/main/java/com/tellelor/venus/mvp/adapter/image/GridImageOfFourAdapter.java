/*
 * Shows each image URL in a grid cell, loading it fit-center and setting the view's height from
 * its width at an 85-to-144 ratio.
 */
package com.tellelor.venus.mvp.adapter.image;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.List;

public class GridImageOfFourAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GridImageOfFourAdapter(List<String> data) {
        super(R.layout.item_image_of_four, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        ImageView iv_image = baseViewHolder.getView(R.id.iv_video);
        ImageLoader.loadFitCenter(getContext(), item, iv_image);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        // Integer maths keeps the ratio: a width of 288 gives 288*85/144 = 170, while 100 gives
        // 8500/144 = 59 after truncation.
        layoutParams.height = layoutParams.width * 85 / 144;
        iv_image.setLayoutParams(layoutParams);
    }
}
