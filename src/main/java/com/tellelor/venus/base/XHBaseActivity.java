package com.tellelor.venus.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tellelor.venus.R;
import com.xh.basic_core.base.BaseActivity;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.net.Result;

/**
 * App screens. Layouts with a toolbar use a Toolbar with id toolbar holding a TextView tv_top_title;
 * XHBaseActivity_ViewBinding binds it to mToolbar (null when the layout has none).
 */
public abstract class XHBaseActivity extends BaseActivity {

    protected Toolbar mToolbar;

    /**
     * Makes the toolbar the action bar (so options menus show on it) and fills tv_top_title.
     */
    protected void setToolbarAndTitle(String title) {
        setToolbarNoTitle();
        TextView tvTitle = mToolbar.findViewById(R.id.tv_top_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    protected void setToolbarNoTitle() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(getNavigationIconId());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 导航(返回)图标
     */
    public int getNavigationIconId() {
        return R.drawable.abc_ic_ab_back_material;
    }

    protected void exitActivity() {
        finish();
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
