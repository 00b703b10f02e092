/* Stand-in for MultiStateView (com.kennyc.view): a FrameLayout that shows one of its content, loading, empty and
 * error views. Layout children tagged "loading", "empty" or "error" (android:tag) serve as those views, any other
 * child is the content; a state view the layout does not give is created here. The empty and error views are
 * clickable, so a retry listener can be set on them. */
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private ViewState mViewState = ViewState.CONTENT;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if ("loading".equals(tag)) {
                mLoadingView = child;
            } else if ("empty".equals(tag)) {
                mEmptyView = child;
            } else if ("error".equals(tag)) {
                mErrorView = child;
            } else {
                mContentView = child;
            }
        }
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mLoadingView = progressBar;
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (mEmptyView == null) {
            mEmptyView = addHint("暂无数据");
        }
        if (mErrorView == null) {
            mErrorView = addHint("加载失败，点击重试");
        }
        mEmptyView.setClickable(true);
        mErrorView.setClickable(true);
        setViewState(mViewState);
    }

    private View addHint(String text) {
        TextView hint = new TextView(getContext());
        hint.setText(text);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return hint;
    }

    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return mLoadingView;
            case EMPTY:
                return mEmptyView;
            case ERROR:
                return mErrorView;
            default:
                return mContentView;
        }
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        for (ViewState s : ViewState.values()) {
            View view = getView(s);
            if (view != null) {
                view.setVisibility(s == state ? View.VISIBLE : View.GONE);
            }
        }
    }
}
