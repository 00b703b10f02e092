/*
 * Reuses the equal-spacing grid offsets with the vertical edge flag off, so columns keep equal
 * edges and gaps but vertical space appears only between rows.
 */
package com.xh.basic_ui.itemdecoration.grid;

/**
 * 与 GridLayoutSpaceEqualItemDecoration 相同，但上下只在行与行之间留间隔。
 * Instances are made only through Builder.
 */
public class GridLayoutSpaceEqualItemDecorationNew extends GridLayoutSpaceEqualItemDecoration {

    private static final int DEFAULT_SIZE = 10;

    private GridLayoutSpaceEqualItemDecorationNew(int spaceSize) {
        // Passing false makes the parent leave the first row's top and every bottom at zero.
        super(spaceSize, false);
    }

    public static class Builder {

        private int spaceSize = DEFAULT_SIZE;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public GridLayoutSpaceEqualItemDecorationNew build() {
            return new GridLayoutSpaceEqualItemDecorationNew(spaceSize);
        }
    }
}
