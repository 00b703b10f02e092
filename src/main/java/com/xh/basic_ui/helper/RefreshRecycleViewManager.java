package com.xh.basic_ui.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic_ui.widget.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a RefreshRecycleView with a BaseQuickAdapter and a page counter. Callers set the status
 * before each request (3: refresh, which asks for page 1; 2: load more, which asks for
 * increasePages()) and report the result through onDataLoadFinish: a refresh replaces the list, a
 * load-more appends to it, and an empty or short page (or state 2) ends loading more until the
 * next refresh. The adapter is created from the first page loaded, an empty one too, or by
 * earlyInit.
 */
public class RefreshRecycleViewManager<T, K extends BaseViewHolder, A extends BaseQuickAdapter<T, K>> {

    private static final int STATUS_REFRESH = 3;
    // States of onDataLoadFinish; 2 means no more data.
    private static final int LOAD_SUCCESS = 0;
    private static final int LOAD_FAIL = 1;

    private final RefreshRecycleView mRefreshRecycleView;
    private IAdapterCreate<T, K, A> mAdapterCreate;
    private IdoSomeAfterAdapterInitialize mIdoSomeAfterAdapterInitialize;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private A mAdapter;
    private List<T> mDatas = new ArrayList<>();
    // Held data (the home items) stays when a refresh brings nothing.
    private boolean mHoldData;
    // The first load fills the list the way a refresh does.
    private int mCurrentStatus = STATUS_REFRESH;
    private int mPages;
    // Page count before the current refresh, kept until the refresh succeeds.
    private int mPagesBeforeRefresh;
    // Size of the longest page so far; a shorter page is the last one.
    private int mPageSize;

    public RefreshRecycleViewManager(RefreshRecycleView refreshRecycleView, RecyclerView.LayoutManager layoutManager) {
        mRefreshRecycleView = refreshRecycleView;
        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
    }

    public void setAdapterCreate(IAdapterCreate<T, K, A> adapterCreate) {
        mAdapterCreate = adapterCreate;
    }

    public void setIdoSomeAfterAdapterInitialize(IdoSomeAfterAdapterInitialize idoSomeAfterAdapterInitialize) {
        mIdoSomeAfterAdapterInitialize = idoSomeAfterAdapterInitialize;
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    public void addOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(listener);
        }
    }

    /**
     * Pull-to-refresh only, no load-more.
     */
    public void addRefreshListener(OnRefreshListener listener) {
        mRefreshRecycleView.setOnRefreshListener(listener);
    }

    public void addRefreshLoadmoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshRecycleView.setOnRefreshLoadMoreListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRefreshRecycleView.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRefreshRecycleView.setItemAnimator(animator);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mAdapter != null ? mAdapter.getData() : mDatas;
    }

    public T getData(int position) {
        List<T> datas = getDatas();
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void setHoldData(boolean holdData) {
        mHoldData = holdData;
    }

    public A getAdapter() {
        return mAdapter;
    }

    /**
     * Creates the adapter over the data set by setDatas, before any request returns.
     */
    public void earlyInit() {
        if (mAdapter == null) {
            initAdapter(mDatas);
        }
    }

    public void setCurrentStatus(int status) {
        mCurrentStatus = status;
        if (status == STATUS_REFRESH) {
            // A refresh starts the pages again; its result counts as page 1.
            mPagesBeforeRefresh = mPages;
            mPages = 0;
        }
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public boolean isRefreshStatus() {
        return mCurrentStatus == STATUS_REFRESH;
    }

    public int increasePages() {
        return ++mPages;
    }

    public void refreshComplete(boolean success) {
        mRefreshRecycleView.finishRefresh(success);
    }

    public void onDataLoadFinish(List<T> data, int state) {
        boolean refresh = isRefreshStatus();
        if (refresh) {
            mPages = Math.max(mPages, 1);
            mRefreshRecycleView.finishRefresh(state != LOAD_FAIL);
        }
        if (state == LOAD_FAIL) {
            if (!refresh) {
                // The same page is asked for again next time.
                mPages--;
                mRefreshRecycleView.finishLoadMore(false);
            } else {
                // The pages already shown stay, so their count does too.
                mPages = mPagesBeforeRefresh;
            }
            return;
        }
        if (state == LOAD_SUCCESS && data != null && !data.isEmpty()) {
            mPageSize = Math.max(mPageSize, data.size());
            boolean lastPage = data.size() < mPageSize;
            if (mAdapter == null) {
                initAdapter(new ArrayList<>(data));
            } else if (refresh) {
                mAdapter.setList(data);
            } else {
                mAdapter.addData(data);
            }
            if (refresh) {
                mRefreshRecycleView.setNoMoreData(lastPage);
            } else if (lastPage) {
                mRefreshRecycleView.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshRecycleView.finishLoadMore();
            }
            return;
        }
        // No data: the page asked for is past the end of the list.
        if (refresh) {
            if (mAdapter == null) {
                // An empty first page still gives the screen its adapter (and its header).
                initAdapter(new ArrayList<T>());
            } else if (!mHoldData) {
                mAdapter.setList(null);
            }
            mRefreshRecycleView.setNoMoreData(true);
        } else {
            mPages--;
            mRefreshRecycleView.finishLoadMoreWithNoMoreData();
        }
    }

    private void initAdapter(List<T> datas) {
        mAdapter = mAdapterCreate.create(datas);
        if (mOnItemClickListener != null) {
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        if (mOnItemChildClickListener != null) {
            mAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        }
        mRefreshRecycleView.getRecyclerView().setAdapter(mAdapter);
        if (mIdoSomeAfterAdapterInitialize != null) {
            mIdoSomeAfterAdapterInitialize.doSomeThings();
        }
    }

    public interface IAdapterCreate<T, K, A> {
        A create(List<T> data);
    }

    /**
     * Called once the adapter exists, e.g. to add its header view or decorations.
     */
    public interface IdoSomeAfterAdapterInitialize {
        void doSomeThings();
    }
}
