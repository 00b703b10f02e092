package com.tellelor.venus.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.net.Result;

/**
 * A page pushed by MWFragmentActivity.
 */
public abstract class MWPageFragment extends BaseFragment<AppCompatActivity> {
    static final String KEY_TITLE = "MWPageFragment_title";

    // 页面被push时的标题
    protected String mCurrentTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentTitle = getArguments().getString(KEY_TITLE);
        }
    }

    /**
     * Raw form, so subclasses can pass a Result&lt;T&gt; together with an OnHandleResult of a concrete type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleRequestResult(int resultCode, Result result, OnHandleResult handleResult) {
        super.handleRequestResult(resultCode, result, handleResult);
    }
}
