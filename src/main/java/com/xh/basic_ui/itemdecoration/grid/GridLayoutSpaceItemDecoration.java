/*
 * Leaves space only between grid cells. Each item gets right and bottom offsets, converted from dp
 * to pixels, unless ItemUtil reports that it is in the last column or the last row. Its left and
 * top offsets are always zero.
 */
package com.xh.basic_ui.itemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xh.basic_ui.itemdecoration.utils.ItemUtil;
import com.xh.basic_utils.display.DisplayInfoUtils;

/**
 * 网格布局只在item之间留间隔：除最后一列外右侧留间隔，除最后一行外底部留间隔。
 * Instances are made only through Builder.
 */
public class GridLayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 10;
    //间隔大小，单位dp
    private int mSpaceSize;

    private GridLayoutSpaceItemDecoration(Builder builder) {
        mSpaceSize = builder.spaceSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // An adapter must already be attached to the RecyclerView; the count is passed on so
        // ItemUtil can place the item.
        int itemCount = parent.getAdapter().getItemCount();
        // Example: the default 10 dp at density 2.0 gives 20 px; the cast truncates any fraction.
        int spacePixelSize = (int) DisplayInfoUtils.getInstance().dp2px(mSpaceSize);
        int right = ItemUtil.isLastColumn(parent, position, itemCount, view) ? 0 : spacePixelSize;
        int bottom = ItemUtil.isLastRaw(parent, position, itemCount, view) ? 0 : spacePixelSize;
        // set overwrites whatever the superclass call wrote, so only these four values take
        // effect.
        outRect.set(0, 0, right, bottom);
    }

    public static class Builder {

        private int spaceSize = DEFAULT_SIZE;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public GridLayoutSpaceItemDecoration build() {
            return new GridLayoutSpaceItemDecoration(this);
        }
    }
}
