/*
 * Shows a grid of courses matching a search text passed in through start(). initViews copies the
 * "content" extra into the search field, shows the loading state and sends querySearchWithContent.
 * Replies under request code 8751 switch the MultiStateView between content, empty and error. The
 * text watcher only switches the button text and clears the list on empty input. New queries come
 * from the keyboard search action, the "搜索" button and the retry tap on the empty or error state.
 */
package com.tellelor.venus.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kennyc.view.MultiStateView;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_utils.SimpleTextWatcher;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWSearchResult;
import com.xh.repository.entity.data.DataSearchResultEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.mvp.adapter.SearchResultAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;
import com.tellelor.venus.utils.SoftKeyboardUtils;

public class SearchResultActivity extends XHBaseActivity {
    /**
     * Taken from the intent extra and may be null when the extra is absent.
     */
    private String mContent;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView mTvSearchOrCancel;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(com.xh.venus.R.id.msv)
    MultiStateView msv;
    private SearchResultAdapter mAdapter;
    private UserPresenter mUserPresenter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_result;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    /**
     * The key "content" must match the getStringExtra call in initViews.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContent = getIntent().getStringExtra("content");
        if (mContent != null) {
            // This append runs before the text watcher is attached, so it does not change the
            // button text.
            mEtSearch.append(mContent);
        }
        mUserPresenter = new UserPresenter(this, new UserModel());

        // 搜索结果
        mAdapter = new SearchResultAdapter(null);
        RecyclerViewHelper.initRecyclerViewGridSpaceCheckLayoutManager(this, mRecyclerView, mAdapter, 2, 10);

        /**
         * 更新内容
         * */
        mEtSearch.addTextChangedListener(mSimpleTextWatcher);

        /**
         * 软键盘搜索
         * */
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search from the keyboard re-queries without showing the loading state, so the
                // current state stays on screen until the reply.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        mUserPresenter.querySearchWithContent(content);
                        SoftKeyboardUtils.closeSoftInput(SearchResultActivity.this);
                    } else {
                        Toast.makeText(SearchResultActivity.this, "请输入搜索关键词！", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse course = (MWCourse) adapter.getItem(position);
                // Sets the college id to 0 on the adapter's own item before it is passed on.
                course.setCollegeId(0);
                IntentInsideUtils.skipInfoWithSellType(SearchResultActivity.this, course, 2);
            }
        });

        // Retrying from the empty or error state searches again with the field's current trimmed
        // text.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.querySearchWithContent(mEtSearch.getText().toString().trim());
            }
        });

        //搜索数据
        MultiStateUtils.toLoading(msv);
        // The first query is sent even when the field is empty, for example when the extra was
        // missing.
        mUserPresenter.querySearchWithContent(mEtSearch.getText().toString().trim());
    }


    @OnClick({R.id.tv_search_or_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_or_cancel:
                // The watcher sets the button text, so "搜索" means the trimmed text was non-empty
                // at the last edit. Otherwise the screen closes.
                if (mTvSearchOrCancel.getText().equals("搜索")) {
                    mUserPresenter.querySearchWithContent(mEtSearch.getText().toString().trim());
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // The base handling runs before this class handles request code 8751.
        super.onRequestResult(requestCode, resultCode, result);
        // 8751: 按内容搜索
        if (requestCode == 8751) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataSearchResultEntity>() {
                @Override
                public boolean onSuccess(Result<DataSearchResultEntity> result) {
                    // Null data changes no state, so the view stays as it was, for example still
                    // loading.
                    if (result.getData() != null) {
                        // A non-empty course list shows content. A null or empty list shows the
                        // empty state.
                        if (result.getData().getCourseList() != null
                                && !result.getData().getCourseList().isEmpty()) {
                            MultiStateUtils.toContent(msv);
                            mAdapter.setList(result.getData().getCourseList());
                        } else {
                            MultiStateUtils.toEmpty(msv);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String msg) {
                    // Failures and errors both show the error state, then return the default
                    // handler's result.
                    MultiStateUtils.toError(msv);
                    return super.onFail(errorCode, msg);
                }

                @Override
                public boolean onError(Throwable e) {
                    MultiStateUtils.toError(msv);
                    return super.onError(e);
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
            // Runs after every edit but sends no query. Empty text clears the list and changes the
            // button text to "取消".
            String content = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mTvSearchOrCancel.setText("搜索");
            } else {
                mAdapter.setList(null);
                mTvSearchOrCancel.setText("取消");
            }
        }
    };

    /**
     * 课程转换为搜索结果
     *
     * @param mwCourse
     * @return
     */
    private MWSearchResult initDataFromCourse(MWCourse mwCourse) {
        // Copies the course's id, name, title, sell type, logo, play count, favourite count and
        // VIP flag into a new result with type 2.
        MWSearchResult mwSearchResult = new MWSearchResult();
        mwSearchResult.setType(2);
        mwSearchResult.setCourseId(mwCourse.getId());
        mwSearchResult.setName(mwCourse.getName());
        mwSearchResult.setTitle(mwCourse.getTitle());
        mwSearchResult.setSellType(mwCourse.getSellType());
        mwSearchResult.setImage(mwCourse.getInfoLogo());
        mwSearchResult.setWatchCount(mwCourse.getPlayCounts());
        mwSearchResult.setFavCount(mwCourse.getFavCount());
        mwSearchResult.setVipFreeCourseFlag(mwCourse.getVipFreeCourseFlag());
        return mwSearchResult;
    }

}
