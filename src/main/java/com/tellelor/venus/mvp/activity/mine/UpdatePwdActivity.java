/*
 * Password-change screen: it reads the old password and the new one typed twice, validates them in
 * a fixed order, and calls UserPresenter.resetPwd with the current user id. For request code 4390
 * the loading dialog is dismissed. On success, the returned data is stored as the cached user's
 * customer key through UserHelper, and then the screen closes. The presenter and user id come from
 * initViews, which must run before any click.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

public class UpdatePwdActivity extends XHBaseActivity {
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_password)
    EditText mEtPwd;
    @BindView(R.id.et_password2)
    EditText mEtPwd2;

    private int mUid;

    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("修改密码");
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = UserHelper.getInstance().getUserId();
    }

    @OnClick(R.id.sbtn_complete)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.sbtn_complete:
                // All three inputs are trimmed, so spaces alone count as empty.
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                String pwd2 = mEtPwd2.getText().toString().trim();
                // The checks run in order and only the first one that fails shows its toast, so
                // one click gives at most one message.
                if (TextUtils.isEmpty(oldPwd)) {
                    showToast("请输入旧密码!");
                } else if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入新密码!");
                } else if (TextUtils.isEmpty(pwd2)) {
                    showToast("请再输入一次密码!");
                } else if (pwd.length() < 6 && pwd2.length() < 6) {
                    showToast("新密码不能少于6位!");
                } else if (!pwd.equals(pwd2)) {
                    showToast("两次新密码不一致!");
                } else {
                    showLoadingDialog("正在重置密码，请稍后~");
                    // Only the first copy of the new password is sent; the second copy served only
                    // for the match check.
                    mUserPresenter.resetPwd(mUid, oldPwd, pwd);
                }
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Other request codes are ignored by this screen.
        if (requestCode == 4390) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    User user = UserHelper.getInstance().getUser();
                    // The cached user object is changed in place with the string the reset
                    // returned, then written back, so the stored user carries that value.
                    user.setCustomerkey(result.getData());
                    UserHelper.getInstance().update(user);
                    showToast("重置密码成功!");
                    // The screen closes only on success, so after a failed reset the form stays
                    // open with its input.
                    finish();
                    return true;
                }
            });
        }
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
