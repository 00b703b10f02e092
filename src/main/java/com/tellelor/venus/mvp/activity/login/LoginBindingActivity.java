/*
 * Hosts the account-binding fragment for a third-party login. On first creation it copies the
 * identity extras from its Intent into a Bundle under the same keys and pushes
 * LoginBindingFragment with the passed title. On recreation it skips this step, so the fragment is
 * not pushed a second time.
 */
package com.tellelor.venus.mvp.activity.login;

import android.os.Bundle;

import com.tellelor.venus.R;
import com.tellelor.venus.base.MWFragmentActivity;
import com.tellelor.venus.mvp.fragment.login.LoginBindingFragment;

public class LoginBindingActivity extends MWFragmentActivity {


    private String cusName;
    private String appId;
    private String mUnionid;
    private String appType;
    private String photo;
    private String title;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The fields are filled only on first creation, so after recreation they remain null here.
        if (savedInstanceState == null) {
            title = getIntent().getStringExtra("title");
            cusName = getIntent().getStringExtra("UName");
            appId = getIntent().getStringExtra("Uid");
            mUnionid = getIntent().getStringExtra("Unionid");
            appType = getIntent().getStringExtra("ThridType");
            photo = getIntent().getStringExtra("UIcon");
            Bundle bundle = new Bundle();
            bundle.putString("UName", cusName);
            bundle.putString("Uid", appId);
            bundle.putString("Unionid", mUnionid);
            bundle.putString("ThridType", appType);
            bundle.putString("UIcon", photo);
            pushFragmentWithExtraAndTitle(LoginBindingFragment.class, title, "", bundle, false);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_binding;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }
}
