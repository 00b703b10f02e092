/*
 * Static checks that tell whether an item sits in the first or last row or column of a grid, for
 * deciding where its edges are. Most checks count on adapter position, item count and span count.
 * For a vertical StaggeredGridLayoutManager the column comes instead from the child's span index
 * in its layout params, since staggered items do not fill spans in position order. The overloads
 * that take a RecyclerView read span count and orientation from its layout manager and return
 * false for any other manager; the others take these as arguments. Nothing is shared between
 * calls.
 */
package com.xh.basic_ui.itemdecoration.utils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemUtil {

    /**
     * The constructor is private because the class holds only static methods and is never
     * instantiated.
     */
    private ItemUtil() {
    }

    /**
     * 判断是否是grid的最后一列
     */
    public static boolean isLastColumn(RecyclerView parent, int itemPosition, int childCount,
                                       View child) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested first; any other manager, or none, falls through to false.
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            // spanCount must be above zero, since each % and / on it throws ArithmeticException at
            // zero.
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The staggered VERTICAL constant shares its value with RecyclerView.VERTICAL, so it
            // matches a vertical GridLayoutManager. Vertically, spans are columns, so every
            // spanCount-th position ends a row: with 3 spans, positions 2, 5 and 8.
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                //最后一列
                //判断依据：itemPosition >= 总的Item数目 - 总数%spanCount，整除时再减去spanCount
                int skipLines = childCount % spanCount == 0 ? spanCount : 0;
                if (itemPosition >= childCount - childCount % spanCount - skipLines) {
                    return true;
                }

            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // The child must carry StaggeredGridLayoutManager.LayoutParams, or the cast throws
                // ClassCastException. Its span index is the column it was placed in, whatever its
                // position.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child
                        .getLayoutParams();
                int spanIndex = params.getSpanIndex();
                if (spanIndex == spanCount - 1) {
                    return true;
                }
            } else {
                //最后一列
                //判断依据：itemPosition >= 总的Item数目 - 总数%spanCount，整除时再减去spanCount
                int skipLines = childCount % spanCount == 0 ? spanCount : 0;
                if (itemPosition >= childCount - childCount % spanCount - skipLines) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是Grid的最后一列
     *
     * @param itemPosition 当前View的角标
     * @param childCount   总的Item数目
     * @param spanCount    Grid的行数或者列数
     * @param vertical     是否垂直布局
     * @param isStatic     是否为RecyclerView的静态网格布局
     * @param child        当前需要判断的View
     */
    public static boolean isLastColumn(int itemPosition, int childCount, int spanCount,
                                       boolean vertical, boolean isStatic, View child) {
        // Follows the same rules as the RecyclerView overload, with orientation and layout kind
        // given by the caller. isStatic true means a GridLayoutManager, false a staggered one.
        boolean isLastColumn = false;
        //垂直方向
        if (vertical) {
            //Grid布局
            if (isStatic) {
                if ((itemPosition + 1) % spanCount == 0) {
                    isLastColumn = true;
                }
            }
            //瀑布流布局
            else {
                // The child is read only in this staggered vertical branch.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child
                        .getLayoutParams();
                int spanIndex = params.getSpanIndex();
                if (spanIndex == spanCount - 1) {
                    isLastColumn = true;
                }
            }
        }
        //水平方向
        else {
            //Grid布局
            if (isStatic) {
                //判断依据：itemPosition >= 总的Item数目 - 总数%spanCount，整除时再减去spanCount
                int skipLines = childCount % spanCount == 0 ? spanCount : 0;
                // Example: with 7 items and 3 spans, 7 % 3 = 1, skipLines 0, threshold 6, so only
                // position 6 is in the last column.
                if (itemPosition >= childCount - childCount % spanCount - skipLines) {
                    isLastColumn = true;
                }
            }
            //瀑布流布局
            else {
                //判断依据：itemPosition >= 总的Item数目 - 总数%spanCount，整除时再减去spanCount
                int skipLines = childCount % spanCount == 0 ? spanCount : 0;
                if (itemPosition >= childCount - childCount % spanCount - skipLines) {
                    isLastColumn = true;
                }
            }
        }
        return isLastColumn;
    }

    /**
     * 判断是否是Grid的最后一行
     *
     * @param itemPosition 当前View的角标
     * @param childCount   总的Item数目
     * @param spanCount    Grid的行数或者列数
     * @param vertical     是否垂直布局
     * @param isStatic     是否为RecyclerView的静态网格布局
     * @param child        当前需要判断的View
     */
    public static boolean isLastRaw(int itemPosition, int childCount, int spanCount,
                                    boolean vertical, boolean isStatic, View child) {
        // Rows mirror columns. In vertical grids the remainder threshold finds the last row; in
        // horizontal grids each spanCount-th position ends a column and so sits in the last row.
        // When isStatic is false, the result stays false in both orientations.
        boolean isLastRaw = false;
        if (vertical) {
            //Grid布局
            if (isStatic) {
                //最后一行
                //判断依据：itemPosition >= 总的Item数目 - 总数%spanCount，整除时再减去spanCount
                int skipLines = childCount % spanCount == 0 ? spanCount : 0;
                // Example: with 8 items and 4 spans, 8 % 4 = 0, skipLines 4, threshold 4, so
                // positions 4 to 7 form the last row.
                if (itemPosition >= childCount - childCount % spanCount - skipLines) {
                    isLastRaw = true;
                }
            }
        } else {
            //Grid布局
            if (isStatic) {
                if ((itemPosition + 1) % spanCount == 0) {
                    isLastRaw = true;
                }
            }
        }
        return isLastRaw;
    }

    /**
     * 判断是否是GridLayoutManager的最后一行
     */
    public static boolean isLastRaw(RecyclerView parent, int itemPosition, int childCount,
                                    View child) {
        // Only GridLayoutManager is handled; a staggered or any other manager yields false.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            if (orientation == GridLayoutManager.VERTICAL) {
                //最后一行
                //判断依据：itemPosition >= 总的Item数目 - 总数%spanCount，整除时再减去spanCount
                int skipLines = childCount % spanCount == 0 ? spanCount : 0;
                if (itemPosition >= childCount - childCount % spanCount - skipLines) {
                    return true;
                }
            } else {
                // Horizontally each column holds spanCount rows, so positions spanCount-1,
                // 2*spanCount-1 and so on sit in the bottom row.
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是不是GridLayoutManager、StaggeredGridLayoutManager的第一行
     */
    public static boolean isFirstRaw(RecyclerView parent, int itemPosition, View child) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        //Grid布局
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            //垂直方向
            if (orientation == GridLayoutManager.VERTICAL) {
                // Integer division gives 0 only for positions 0 to spanCount-1, the items of the
                // first row.
                if (itemPosition / spanCount == 0) {
                    return true;
                }
            }
            //水平方向
            else {
                // Horizontally a new column starts every spanCount items, so positions 0,
                // spanCount, 2*spanCount and so on sit in the top row.
                if (itemPosition % spanCount == 0) {
                    return true;
                }
            }
        }
        //瀑布流布局
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            //垂直方向
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (itemPosition / spanCount == 0) {
                    return true;
                }
            }
            //水平方向
            else {
                // In horizontal staggered layouts rows are spans, so the top row is span index 0,
                // read from the child's layout params.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child
                        .getLayoutParams();
                int spanIndex = params.getSpanIndex();
                if (spanIndex == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否是GridLayoutManager、StaggeredGridLayoutManager的第一列
     */
    public static boolean isFirstColumn(RecyclerView parent, int itemPosition, View child) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            if (orientation == GridLayoutManager.VERTICAL) {
                // Vertical grids fill rows left to right, so positions divisible by spanCount
                // start each row in the first column.
                if (itemPosition % spanCount == 0) {
                    return true;
                }
            } else {
                // Horizontal grids fill the first column with positions 0 to spanCount-1.
                if (itemPosition / spanCount == 0) {
                    return true;
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child
                        .getLayoutParams();
                int spanIndex = params.getSpanIndex();
                if (spanIndex == 0) {
                    return true;
                }
            } else {
                // Span count is read only in this branch, since the vertical staggered branch uses
                // the span index instead.
                int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                if (itemPosition / spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
