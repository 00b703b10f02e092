/* Stand-in for PageIndicator (com.chahinem.pageindicator): a row of dots, one per item of the attached
 * RecyclerView, with the dot of the first visible item highlighted as the list scrolls. */
package com.chahinem.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private int mCount;
    private int mSelected;
    private RecyclerView mRecyclerView;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            update();
        }
    };

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotSize = 6 * getResources().getDisplayMetrics().density;
    }

    public void attachTo(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
        update();
    }

    private void update() {
        int count = mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
        if (count != mCount) {
            mCount = count;
            requestLayout();
        }
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = layoutManager.findFirstVisibleItemPosition();
            }
            mSelected = Math.max(position, 0);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount == 0 ? 0 : (2 * mCount - 1) * mDotSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mDotSize / 2;
        float left = (getWidth() - (2 * mCount - 1) * mDotSize) / 2;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#666666") : Color.parseColor("#cccccc"));
            canvas.drawCircle(left + i * 2 * mDotSize + radius, getHeight() / 2f, radius, mPaint);
        }
    }
}
