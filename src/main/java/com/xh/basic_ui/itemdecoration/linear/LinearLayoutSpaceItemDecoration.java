/*
 * Wraps a LinearLayoutSpaceItemDecoration_ built with the same space size and orientation. The
 * wrapped decoration computes each item's offsets, and this class then clears the left and top
 * offsets of the item at adapter position 0.
 */
package com.xh.basic_ui.itemdecoration.linear;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 与 LinearLayoutSpaceItemDecoration_ 相同的间隔，只是第一项前面不留间隔。
 * Instances are made only through Builder.
 */
public class LinearLayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This object does the actual offset work; this class only edits its result.
     */
    private final LinearLayoutSpaceItemDecoration_ mDecoration;

    private LinearLayoutSpaceItemDecoration(LinearLayoutSpaceItemDecoration_ decoration) {
        mDecoration = decoration;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mDecoration.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            //第一项去掉沿布局方向前面的分割线
            outRect.left = 0;
            // Both sides are cleared without looking at the orientation, so whichever of them
            // leads in the layout ends up zero.
            outRect.top = 0;
        }
    }

    public static class Builder {

        /**
         * Settings are forwarded to the wrapped builder, and build() wraps whatever that builder
         * produces.
         */
        private final LinearLayoutSpaceItemDecoration_.Builder mBuilder = new LinearLayoutSpaceItemDecoration_.Builder();

        public Builder setSpaceSize(int spaceSize) {
            mBuilder.setSpaceSize(spaceSize);
            return this;
        }

        public Builder setOrientation(int orientation) {
            mBuilder.setOrientation(orientation);
            return this;
        }

        public LinearLayoutSpaceItemDecoration build() {
            return new LinearLayoutSpaceItemDecoration(mBuilder.build());
        }
    }
}
