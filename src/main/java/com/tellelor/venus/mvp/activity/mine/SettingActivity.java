/*
 * Shows the settings screen for a signed-in user and routes taps to account management, password
 * change or a logout confirmation. The user id arrives as an intent extra from start(). A zero id
 * leaves the presenter unset and makes every click and update event return early. After account
 * management returns RESULT_OK, or when a UserUpdateEvent is posted, the presenter queries the
 * user again. onRequestResult then stores the fresh user locally, carrying over the college fields
 * from the stored one. Logout clears the stored user, posts LoginEvent(false) and closes the
 * screen.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.event.UserUpdateEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 设置界面
 */

public class SettingActivity extends XHBaseActivity {

    /**
     * Request code for the account management screen; onActivityResult matches on it to decide
     * whether to reload the user.
     */
    private static final int REQUEST_USER_INFO = 0xFF01;

    /**
     * Id of the user whose settings are shown. A value of 0 means none was passed, and onClick and
     * onUserUpdateEvent use it as a guard.
     */
    private int mUid;

    /**
     * Created only when mUid is non-zero, so it stays null otherwise.
     */
    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    /**
     * 进入设置界面
     * */
    public static void start(Context context, int uid) {
        // The id travels under the key "uid", which initViews reads back with a default of 0.
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = getIntent().getIntExtra("uid",0);
        setToolbarAndTitle("设置");
        if (mUid != 0) {
            mUserPresenter = new UserPresenter(this, new UserModel());
        }
    }

    @OnClick({R.id.tv_account_management, R.id.tv_my_password, R.id.btn_exit})
    void onClick(View view) {
        // Without a user id every button does nothing, including logout.
        if (mUid == 0) return;
        switch (view.getId()) {

            /**
             * 账号管理
             * */
            case R.id.tv_account_management:
                // Started for a result so that a RESULT_OK return triggers a user reload in
                // onActivityResult.
                startActivityForResult(new Intent(this, AccountManagementActivity.class), REQUEST_USER_INFO);
                break;
            /**
             * 修改密码
             * */
            case R.id.tv_my_password:
                startActivity(new Intent(this,UpdatePwdActivity.class));
                break;
            /**
             * 退出登录
             * */
            case R.id.btn_exit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered through EventBus, which depends on isRegisterEventBus returning true. The query's
     * answer comes back through onRequestResult.
     */
    @Subscribe
    public void onUserUpdateEvent(UserUpdateEvent event) {
        if (mUid == 0) return;
        mUserPresenter.queryUserInfo(mUid);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Only request code 4392 is handled. The loading dialog shown by onActivityResult is
        // dismissed before the result is processed.
        if (requestCode == 4392) {
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<User>() {

                @Override
                public boolean onSuccess(Result<User> result) {
                    // 更新本地User，保留原有学院信息
                    User oldUser = UserHelper.getInstance().getUser();
                    // The server user replaces the local one. When no user is stored yet, the
                    // college fields keep whatever the server sent.
                    User netUser = result.getData().getUserExpandDto();
                    if (oldUser != null) {
                        netUser.setCollege_id(oldUser.getCollege_id());
                        netUser.setCollege_name(oldUser.getCollege_name());
                    }
                    UserHelper.getInstance().update(netUser);
                    return true;
                }

            });
        }
    }

    /**
     * 设置密码
     * */
    private void showSetPwdDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("修改密码需要手机号码验证，是否继续")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    startActivity(new Intent(this,SetPasswordActivity.class));
                })
                .show();
    }

    /**
     * 退出对话框
     * */
    private void showExitDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("确认退出")
                .setMessage("是否退出本账号")
                .addAction("退出", (dialog, index) -> {
                    showLoadingDialog("正在登出，请稍后~");

                    // Order matters here: the stored user is cleared first, then subscribers are
                    // told through LoginEvent(false), and only then is this screen closed.
                    UserHelper.getInstance().logout();
                    new LoginEvent(false).post();

                    finish();
                    dialog.dismiss();
                })
                .addAction(0, "否",  QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so cancelling account management skips
        // the reload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_USER_INFO) {
            showLoadingDialog();
            mUserPresenter.queryUserInfo(mUid);
        }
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
    protected boolean isRegisterEventBus() {
        // Returning true is what lets onUserUpdateEvent receive events.
        return true;
    }

}
