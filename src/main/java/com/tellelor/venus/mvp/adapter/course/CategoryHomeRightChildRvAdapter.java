/*
 * Binds a subject's name and circular image into a grid cell. The image height is set from the
 * screen width so that cells in a three-wide grid share one size.
 */
package com.tellelor.venus.mvp.adapter.course;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.CourseClassifyEntity;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryHomeRightChildRvAdapter extends BaseQuickAdapter<CourseClassifyEntity, BaseViewHolder> {

    /**
     * The screen width in pixels, read once at construction and used to size each image.
     */
    private int mWidth;

    public CategoryHomeRightChildRvAdapter() {
        super(R.layout.item_category_home_right_child);
        //获取屏幕宽度
        mWidth = DisplayInfoUtils.getInstance().getWidthPixels();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseClassifyEntity item) {
        helper.setText(com.xh.venus.R.id.tv_name, item.getSubjectName());
        CircleImageView imageView = helper.getView(R.id.iv_photo);
        //动态设置图片的高度，达到使用相同宽高比的目的
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The height is the screen width minus 110dp, divided by three. For example, a 1080px
        // screen at density 3 gives (1080 - 330) / 3 = 250.
        layoutParams.height = (int) ((mWidth - DisplayInfoUtils.getInstance().dp2px(110)) / 3.0F);
        imageView.setLayoutParams(layoutParams);

        // The square placeholder drawable is passed to the loader along with the image URL.
        ImageLoader.loadFitCenter(getContext(), item.getShowPng(), imageView, R.drawable.default_image_square);
    }
}
