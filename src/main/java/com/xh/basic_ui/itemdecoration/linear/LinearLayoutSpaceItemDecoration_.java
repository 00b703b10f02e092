/*
 * Spaces the items of a linear RecyclerView list by filling in per-item offsets. The Builder
 * collects a spacing size and an orientation, and build hands both to the private constructor.
 * getItemOffsets then reads them for each child, scales the size through dp2px on every call, and
 * picks which sides get the gap from the item's adapter position.
 */
package com.xh.basic_ui.itemdecoration.linear;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xh.basic_utils.display.DisplayInfoUtils;

/**
 * Only the Builder can create this class, since the constructor is private. Values that are not
 * set fall back to a gap of 10 and vertical orientation.
 */
public class LinearLayoutSpaceItemDecoration_ extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_HEIGHT = 10;
    //Item分割线的大小,此为相对尺寸，非屏幕像素
    private int mSpaceSize;
    //分割线所处的方向
    private int mOrientation;

    private LinearLayoutSpaceItemDecoration_(Builder builder){
        mSpaceSize = builder.spaceSize;
        mOrientation = builder.orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取当前View的实际位置角标
        int position = parent.getChildAdapterPosition(view);
        //获取Layout的项数
        int itemCount = parent.getAdapter().getItemCount();
        //将size转换为实际像素
        int spacePixelSize = (int) DisplayInfoUtils.getInstance().dp2px(mSpaceSize);
        // Example, vertical with size 10: position 0 gets 10 above and 10 below, while position 1
        // gets only 10 below. The list thus has one gap before the first item and one after each
        // item, none doubled. Any orientation other than LinearLayout.VERTICAL takes the
        // horizontal branch.
        if (position == 0){
            //第一项的情况，沿布局方向的两侧都留出分割线
            if (mOrientation == LinearLayout.VERTICAL){
                //垂直布局
                //上下各空出一份分割线
                outRect.set(0,spacePixelSize,0,spacePixelSize);
            }else {
                //水平布局
                //左右各空出一份分割线
                outRect.set(spacePixelSize,0,spacePixelSize,0);
            }
        }else {
            //其他项，只需要出一面底边作为分割线就行
            if (mOrientation == LinearLayout.VERTICAL){
                //垂直布局
                //只在底部空出分割线
                outRect.set(0,0,0,spacePixelSize);
            }else {
                //水平布局
                //只在右侧空出分割线
                outRect.set(0,0,spacePixelSize,0);
            }
        }
    }

    public static class Builder{

        private int spaceSize = DEFAULT_HEIGHT;

        private int orientation = LinearLayout.VERTICAL;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public LinearLayoutSpaceItemDecoration_ build(){
            return new LinearLayoutSpaceItemDecoration_(this);
        }

    }
}
