/*
 * Configures pull-to-refresh and pull-to-load-more on a SmartRefreshLayout through two small
 * listener interfaces, and ends those gestures as success or failure. with wraps one layout. A
 * non-null listener turns pure-scroll mode off and enables its gesture, while null disables that
 * gesture and clears its listener. pureScrollMode turns both gestures off. Once the caller's load
 * is done, it calls success or fail to stop the indicator.
 */
package com.tellelor.venus.utils;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps a SmartRefreshLayout: a null listener switches its pull off, a listener switches it on.
 */
public class SmartRefreshUtils {

    private final SmartRefreshLayout mRefreshLayout;

    private SmartRefreshUtils(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    /**
     * Each call makes a new wrapper, but all state lives in the layout, so wrappers around the
     * same layout share its settings.
     */
    public static SmartRefreshUtils with(SmartRefreshLayout refreshLayout) {
        return new SmartRefreshUtils(refreshLayout);
    }

    /**
     * The layout only scrolls: no refresh and no load-more until a listener is set again.
     */
    public void pureScrollMode() {
        // Refresh and load-more are switched off explicitly as well, so listeners set earlier no
        // longer fire.
        mRefreshLayout.setEnablePureScrollMode(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    public void setRefreshListener(final RefreshListener listener) {
        if (listener == null) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setOnRefreshListener(null);
            return;
        }
        // Undoes pureScrollMode so the refresh gesture can run again; load-more keeps whatever
        // state it had.
        mRefreshLayout.setEnablePureScrollMode(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh();
            }
        });
    }

    public void setLoadMoreListener(final LoadMoreListener listener) {
        if (listener == null) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnLoadMoreListener(null);
            return;
        }
        // Undoes pureScrollMode for load-more; refresh keeps whatever state it had.
        mRefreshLayout.setEnablePureScrollMode(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Ends a running refresh or load-more as succeeded.
     */
    public void success() {
        // Both finish calls run on every call, so one method serves whichever gesture the caller
        // started.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    public void fail() {
        // Failure ends both gestures with success set to false, matching success above.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
