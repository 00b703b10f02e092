/*
 * Hosts the account management fragment inside fl_container under a white status bar. A
 * UShareModel is created in initViews, receives every activity result this activity gets, and is
 * released in onDestroy, so it lives from initViews until the activity is destroyed.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.MWFragmentActivity;
import com.tellelor.venus.mvp.fragment.mine.AccountManagementFragment;

/**
 * 账号管理
 */
public class AccountManagementActivity extends MWFragmentActivity {
    private UShareModel mShareModel;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mShareModel = new UShareModel(this);

        // The fragment is pushed only on first creation. After recreation the fragment manager has
        // already restored it into the container, and pushing again would stack a duplicate.
        if (savedInstanceState == null) {
            pushFragmentWithTitle(AccountManagementFragment.class, "账号管理", "", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, so the share model gets the same request code, result code and data
        // that the base activity saw.
        mShareModel.setShareActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareModel.release();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_management;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
