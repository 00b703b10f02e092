/* Stand-in for NineGridImageView (com.jaeger.ninegridimageview): lays out up to nine images as square cells in
 * three columns (two for four images); the adapter makes and fills each image view and gets its clicks. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    private int mColumns = 3;
    private int mCellSize;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4dp here; NineGridImageView reads it from its imgGap attribute.
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(final List<T> images) {
        removeAllViews();
        // A null or empty list only gives zero height here, where NineGridImageView sets itself
        // GONE and makes itself visible again for a non-empty list.
        int count = images == null || mAdapter == null ? 0 : Math.min(images.size(), MAX_SIZE);
        mColumns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            final int index = i;
            final ImageView imageView = mAdapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onItemImageClick(getContext(), imageView, index, images);
                }
            });
            addView(imageView);
            mAdapter.onDisplayImage(getContext(), imageView, images.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mCellSize = (width - getPaddingLeft() - getPaddingRight() - 2 * mGap) / 3;
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mGap;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
