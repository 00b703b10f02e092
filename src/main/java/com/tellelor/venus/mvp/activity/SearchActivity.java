/*
 * Runs the search entry screen: a list of past search keys, a suggestion panel filled while the
 * user types, and launches of SearchResultActivity. Each edit reaches afterTextChanged, which
 * switches the button text between "搜索" and "取消" and, for non-empty text, sends
 * querySearchWithContent. Replies arrive in onRequestResult under request code 8751 and fill the
 * suggestion adapter. History is kept newest first in mHistoryAdapter, capped at 30 entries, and
 * written through SearchHistoryUtils after each change. A long press toggles remove mode, and
 * changeRemoveMode and the adapter's convert share mRemoveMode and mRemoveModeChanging so the
 * remove icons animate once per toggle.
 */
package com.tellelor.venus.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceItemDecoration;
import com.xh.basic_utils.SimpleTextWatcher;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.data.DataSearchResultEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.mvp.adapter.InSearchAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.SearchHistoryUtils;
import com.tellelor.venus.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页
 */
public class SearchActivity extends XHBaseActivity {
    /**
     * Persistent history store: get() seeds the list in initViews, and saveHistory writes every
     * change back through save().
     */
    private final SearchHistoryUtils mSearchHistoryUtils = SearchHistoryUtils.newInstance();

    @BindView(R.id.rv_history)
    RecyclerView mRvHistoty;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.rv_hot_search)
    RecyclerView mRvHot;
    @BindView(R.id.rv_in_search)
    RecyclerView mRvInSearch;
    @BindView(R.id.rl_in_search)
    RelativeLayout mRlInSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView mTvSearchOrCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Holds the history keys in display order. Index 0 is the newest key, which addHistory depends
     * on.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mHistoryAdapter;
    private InSearchAdapter mInSearchAdapter;


    /**
     * True while the remove icons are shown and taps on a key are ignored.
     */
    private boolean mRemoveMode = false;
    /**
     * Set to true by changeRemoveMode and cleared in onAnimationEnd. While it is true, convert
     * animates the icon instead of setting its visibility directly.
     */
    private boolean mRemoveModeChanging = false;

    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must exist before the text watcher is attached below, because afterTextChanged calls it.
        mUserPresenter = new UserPresenter(this, new UserModel());

        // Flexbox lays the keys out in rows that wrap, so each key takes only the width of its
        // text.
        mRvHistoty.setLayoutManager(new FlexboxLayoutManager(this));
        (mHistoryAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {
            @Override
            protected void convert(BaseViewHolder holder, String key) {
                holder.setText(R.id.tv_key, key);
                ImageView iv_remove = holder.getView(R.id.iv_remove);
                // Outside a toggle, a bind only mirrors the current mode onto the icon.
                if (!mRemoveModeChanging) {
                    holder.setVisible(R.id.iv_remove, mRemoveMode);
                } else {
                    if (mRemoveMode) {
                        // Grows the icon from zero to full size around its own centre over 300 ms.
                        // The icon is made visible when the animation starts, so it does not
                        // appear at full size first.
                        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scale.setDuration(300);
                        scale.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                iv_remove.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mRemoveModeChanging = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        iv_remove.startAnimation(scale);
                    } else {
                        //相对于自身中心缩放
                        ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        // Visibility is changed only in onAnimationEnd, so the icon stays on
                        // screen while it shrinks. INVISIBLE keeps its space, so the key's width
                        // does not jump.
                        scale.setDuration(300);
                        scale.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mRemoveModeChanging = false;
                                iv_remove.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        iv_remove.startAnimation(scale);
                    }
                }
            }
        }).addChildClickViewIds(R.id.iv_remove);

        mHistoryAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so no ordinary item click follows it.
                changeRemoveMode(!mRemoveMode);
                return true;
            }
        });
        mHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The key is appended to the current text rather than replacing it: "ab" plus key
                // "cd" gives "abcd". The append then fires the watcher, which queries suggestions.
                if (!mRemoveMode) {
                    String key = mHistoryAdapter.getItem(position);
                    mEtSearch.append(key);
                }
            }
        });
        mHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the entry, persists the shorter list, then hides the history section if
                // it is now empty.
                mHistoryAdapter.remove(position);
                saveHistory(mHistoryAdapter.getData());
                changeHistoryVisible();
            }
        });
        mRvHistoty.setAdapter(mHistoryAdapter);
        // The section's visibility is set right after the list is loaded, so an empty store hides
        // it from the start.
        mHistoryAdapter.setList(mSearchHistoryUtils.get());
        changeHistoryVisible();


        //输入中的联想结果
        mInSearchAdapter = new InSearchAdapter(new ArrayList<>());
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRvInSearch, mInSearchAdapter, 1);
        mInSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast is needed because the listener receives a raw adapter.
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                if (mwCourse != null) {
                    // This opens results for the course name, not for the typed text. History
                    // records the typed text.
                    addHistory(mEtSearch.getText().toString().trim());
                    SearchResultActivity.start(SearchActivity.this, mwCourse.getName());
                }
            }
        });

        mEtSearch.addTextChangedListener(mSimpleTextWatcher);
        // Handles the keyboard's search action only. It returns true to consume that action and
        // false so other actions keep their default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = mEtSearch.getText().toString().trim();
                // Blank input, including only spaces since the text is trimmed, shows an error
                // message instead of searching.
                if (!TextUtils.isEmpty(content)) {
                    addHistory(content);
                    SearchResultActivity.start(SearchActivity.this, content);
                    SoftKeyboardUtils.closeSoftInput(SearchActivity.this);
                } else {
                    showProgressError("请输入搜索课程!");
                }
                return true;
            }
            return false;
        });
    }


    /**
     * tv_food_ranking is bound here, but the switch has no case for it, so its taps do nothing in
     * this method.
     */
    @OnClick({R.id.tv_food_ranking, R.id.tv_clean, R.id.tv_down, R.id.tv_search_or_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean:
                //清除搜索历史
                TipDialog.with(this)
                        .message("确定要清除搜索历史？")
                        .onYes(new SimpleCallback<Void>() {
                            @Override
                            public void onResult(Void child) {
                                // The list is cleared before the visibility check, so the section
                                // hides. Null is then passed on to the store.
                                mHistoryAdapter.setList(null);
                                changeHistoryVisible();
                                saveHistory(null);
                            }
                        }).show();
                break;
            case R.id.tv_down:
                changeRemoveMode(false);
                break;
            case R.id.tv_search_or_cancel:
                // The watcher sets the button text, so "搜索" means the trimmed text was non-empty
                // at the last edit. Any other text closes the screen.
                if (mTvSearchOrCancel.getText().equals("搜索")) {
                    addHistory(mEtSearch.getText().toString().trim());
                    SearchResultActivity.start(SearchActivity.this, mEtSearch.getText().toString().trim());
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // 8751: 按内容搜索
        if (requestCode == 8751) {
            // Only onSuccess is overridden, so failures and errors fall back to OnHandleResult's
            // own handling.
            handleRequestResult(resultCode, result, new OnHandleResult<DataSearchResultEntity>() {
                @Override
                public boolean onSuccess(Result<DataSearchResultEntity> result) {
                    // Results show the suggestion panel and fill it. These queries follow each
                    // keystroke, so history records the text only when a search is made.
                    mRlInSearch.setVisibility(View.VISIBLE);
                    mInSearchAdapter.setList(result.getData().getCourseList());
                    return true;
                }
            });
        }
    }


    /**
     * 搜索内容改变监听
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including appends from history taps. Non-empty text fires a
            // suggestion query. Empty text hides the panel, which the next successful reply shows
            // again.
            String content = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mTvSearchOrCancel.setText("搜索");
                mUserPresenter.querySearchWithContent(content);
            } else {
                mRlInSearch.setVisibility(View.GONE);
                mTvSearchOrCancel.setText("取消");
            }
        }
    };

    /**
     * 历史记录显隐
     */
    private void changeHistoryVisible() {
        // Hides the history section when there is no adapter or no entries, and shows it
        // otherwise.
        if (mHistoryAdapter == null) {
            ll_history.setVisibility(View.GONE);
        } else {
            if (mHistoryAdapter.getData().isEmpty()) {
                ll_history.setVisibility(View.GONE);
            } else {
                ll_history.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 切换删除模式
     *
     * @param removeMode
     */
    private void changeRemoveMode(boolean removeMode) {
        // An unchanged mode returns early, so the changing flag is never set when nothing will
        // animate.
        if (mRemoveMode == removeMode) return;
        mRemoveModeChanging = true;
        mRemoveMode = removeMode;
        // Rebinds every visible row so convert runs while the changing flag is true and starts
        // each icon's animation.
        mHistoryAdapter.notifyDataSetChanged();
        if (mRemoveMode) {
            // In remove mode "tv_down" replaces "tv_clean", so clearing all entries is not offered
            // while single entries are being removed.
            tv_down.setVisibility(View.VISIBLE);
            tv_clean.setVisibility(View.GONE);
        } else {
            tv_down.setVisibility(View.GONE);
            tv_clean.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加关键词到历史
     *
     * @param content
     */
    public void addHistory(String content) {
        // indexOf compares with equals. A key already at index 0 changes nothing and is not saved
        // again.
        int indexOfData = mHistoryAdapter.getData().indexOf(content);
        if (indexOfData == 0)
            return;

        // Moves an existing key to the front instead of adding a duplicate. With ["a","b","c"],
        // adding "c" removes index 2 and gives ["c","a","b"].
        if (indexOfData > 0)
            mHistoryAdapter.remove(indexOfData);

        mHistoryAdapter.addData(0, content);

        List<String> data = mHistoryAdapter.getData();
        // One insert adds at most one entry, so dropping the last one brings 31 entries back to
        // 30.
        if (data.size() > 30)
            mHistoryAdapter.remove(data.size() - 1);

        saveHistory(mHistoryAdapter.getData());

        changeHistoryVisible();
    }

    /**
     * 缓存历史记录
     */
    public void saveHistory(List<String> newHistory) {
        List<String> saveHistory;
        // Null or up to 30 entries pass through unchanged. Longer lists are cut with subList(0,
        // 29), a view of entries 0 to 28, so 31 entries are stored as 29.
        if (newHistory == null || newHistory.size() <= 30) {
            saveHistory = newHistory;
        } else {
            saveHistory = newHistory.subList(0, 29);
        }
        mSearchHistoryUtils.save(saveHistory);
    }

    /**
     * 网格列表初始化
     *
     * @param context
     * @param recyclerView
     * @param adapter
     * @param columns
     * @param size
     */
    private void initRecyclerViewGridSpace(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter, int columns, int size) {
        // Sets up a vertical grid with the given column count in normal order, adds spacing of
        // size through GridLayoutSpaceItemDecoration, and attaches the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutSpaceItemDecoration spaceItemDecoration = new GridLayoutSpaceItemDecoration.Builder().setSpaceSize(size).build();
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(adapter);
    }
}
