/*
 * Sets per-item offsets for a grid laid out by GridLayoutManager so the gaps between columns equal
 * the gaps at the left and right edges, while every column gives up the same total width. The
 * spacing is held in dp and converted to pixels on each call through DisplayInfoUtils. The
 * vertical edge flag decides whether space also goes above the first row and below each row, or
 * only between rows.
 */
package com.xh.basic_ui.itemdecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xh.basic_ui.itemdecoration.utils.ItemUtil;
import com.xh.basic_utils.display.DisplayInfoUtils;

/**
 * 垂直网格布局的等间距：四周和item之间的间隔都相等，每列item宽度相同。
 * Instances are made only through Builder.
 */
public class GridLayoutSpaceEqualItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 10;
    //间隔大小，单位dp
    private final int mSpaceSize;
    //第一行上方和最后一行下方是否留间隔
    private final boolean mVerticalEdge;

    GridLayoutSpaceEqualItemDecoration(int spaceSize, boolean verticalEdge) {
        mSpaceSize = spaceSize;
        mVerticalEdge = verticalEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The position is negative when the view has no adapter position, for instance while it is
        // being removed; the offsets are then left as the superclass set them.
        if (position < 0) {
            return;
        }
        // The layout manager must be a GridLayoutManager, or this cast throws.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Taking the column as position modulo span count assumes that every item spans one
        // column.
        int column = position % spanCount;
        int space = (int) DisplayInfoUtils.getInstance().dp2px(mSpaceSize);
        // 每列左右间隔之和相同，例如两列时为 (s, s/2) 和 (s/2, s)
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        boolean firstRaw = ItemUtil.isFirstRaw(parent, position, view);
        // With the flag, the first row gets space on top and every item gets space below, so the
        // last row also has a bottom edge.
        if (mVerticalEdge) {
            outRect.top = firstRaw ? space : 0;
            outRect.bottom = space;
        } else {
            // Without the flag, space goes only above the rows after the first, and nothing goes
            // below.
            outRect.top = firstRaw ? 0 : space;
        }
    }

    public static class Builder {

        private int spaceSize = DEFAULT_SIZE;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        /**
         * This builder always asks for the outer vertical edges.
         */
        public GridLayoutSpaceEqualItemDecoration build() {
            return new GridLayoutSpaceEqualItemDecoration(spaceSize, true);
        }
    }
}
