/*
 * Builds a horizontal row of two TextViews in code. The left one takes its text from the
 * android:text attribute of the layout tag and fills the remaining width. The right one is read
 * and written through the second-text methods.
 */
package com.xh.basic_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行左右两段文字：左边的标题取自布局的 android:text，右边的内容由代码设置
 */
public class SeparatedTextview extends LinearLayout {

    private final TextView mFirstView;
    private final TextView mSecondView;

    public SeparatedTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mFirstView = new TextView(context);
        mSecondView = new TextView(context);
        // Zero width with weight 1 lets the first view fill the free space, which pushes the
        // second, wrap-content view to the right end.
        addView(mFirstView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSecondView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Index 0 of the result matches the single attribute asked for, and the array is recycled
        // right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mFirstView.setText(a.getText(0));
        a.recycle();
    }

    public String getSecondText() {
        return mSecondView.getText().toString();
    }

    public void setSecondText(CharSequence text) {
        mSecondView.setText(text);
    }
}
