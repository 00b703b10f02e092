/*
 * Signs the user in with an account and password, or through a third-party login, and closes
 * itself once a login completes. Button clicks in onViewClick check the input and start a login
 * through mAppPresenter, while a third-party login first goes through mShareModel and comes back
 * in onULComplete. Server replies arrive in onRequestResult, split by request code, and a good
 * reply goes to loginSuccess. That method stores the user and posts a LoginEvent, which
 * onLoginEvent receives and answers by finishing. If the third-party account has no linked user,
 * toBinding opens a binding screen, and onActivityResult closes this screen when that screen
 * returns RESULT_OK.
 */
package com.tellelor.venus.mvp.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.entity.TokenEntity;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.Result;
import com.xh.ushare.ULogin;
import com.xh.ushare.ULoginListener;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.SoftKeyboardUtils;

import org.greenrobot.eventbus.Subscribe;

public class LoginPwdActivity extends XHBaseActivity implements ULoginListener {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.login_progress)
    ProgressBar mLoginProgress;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindDrawable(R.drawable.ic_eye_close_m)
    Drawable mIconClose;
    @BindDrawable(R.drawable.ic_eye_browse_m)
    Drawable mIconOpen;
    @BindView(R.id.iv_see)
    ImageView mIvSee;

    /**
     * Created in initViews with this activity as its ULoginListener, so third-party results come
     * back through the onUL* callbacks; released in onDestroy.
     */
    private UShareModel mShareModel;
    /**
     * Profile fields cached by onULComplete and reused by toBinding when the server reports that
     * the third-party account is not yet linked.
     */
    private String mUnionid;
    /**
     * Set just before a third-party login starts; both the loginWithThird call and the binding
     * title in onFail read it.
     */
    private String mThridType;
    private String mUid;
    private String mUName;
    private String mUIcon;
    private AppPresenter mAppPresenter;
    private UserPresenter mUserPresenter;

    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true, otherwise onLoginEvent is never registered and this screen would not
        // close after a login.
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("密码登录");
        mShareModel = new UShareModel(this);
        mShareModel.initLogin(this);
        // mAppPresenter issues both the password and the third-party login calls whose replies
        // onRequestResult handles.
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUserPresenter = new UserPresenter(this, new UserModel());
        // Hooks the layout to the login button through SoftKeyboardUtils.
        SoftKeyboardUtils.addLayoutLinstener2(mLl, mLoginBtn);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // A posted LoginEvent, including the one loginSuccess posts, closes this screen.
        finish();
    }

    @OnClick({R.id.btn_login, R.id.iv_see, R.id.tv_reset_password, R.id.tv_code_login,
            R.id.ll_qq, R.id.ll_weixin})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Only emptiness is checked: a single space passes, because TextUtils.isEmpty does
                // not trim.
                String account = mEtName.getText().toString();
                String password = mEtPsw.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    showToast("请输入用户名！");
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码！");
                    return;
                }

                // The spinner replaces the button while the request runs; resetButton restores it
                // on failure.
                mLoginBtn.setVisibility(View.GONE);
                mLoginProgress.setVisibility(View.VISIBLE);
                mAppPresenter.loginWithPwd(account, password);
                break;
            case R.id.iv_see:
                String mm = mEtPsw.getText().toString();
                if (TextUtils.isEmpty(mm)) {
                    return;
                }

                // Flips eye between 0 and 1: it starts at 0 (hidden), the first tap gives 1 and
                // shows the text, and the next tap gives 0 again; with an empty field the tap
                // returns early and eye is unchanged.
                eye = (eye + 1) % 2;
                if (eye == 1) {//可见
                    mEtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the caret back at the end of the text after the transformation method
                    // changes.
                    mEtPsw.setSelection(mm.length());
                    mIvSee.setImageDrawable(mIconOpen);
                } else {//不可见
                    mEtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPsw.setSelection(mm.length());
                    mIvSee.setImageDrawable(mIconClose);
                }
                break;
            case R.id.tv_reset_password:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.tv_code_login:
                finish();
                break;
            case R.id.ll_weixin:
                // The third-party login starts only if the client app for that media is installed;
                // otherwise a toast asks the user to check it.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    mThridType = "WEIXIN";
                    mShareModel.login2Weixin();
                } else {
                    showToast("请检查微信是否安装");
                }
                break;
            case R.id.ll_qq:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    mThridType = "QQ";
                    mShareModel.login2QQ();
                } else {
                    showToast("请检查QQ是否安装");
                }
                break;
        }
    }

    /**
     * Visibility state for the password toggle: 1 shows the text and 0 masks it.
     */
    private int eye;

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // The base handler runs before the per-code handling below.
        super.onRequestResult(requestCode, resultCode, result);
        switch (requestCode) {
            // third-party login
            case 4394:
                // Closes the loading dialog that onULComplete opened.
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserEntity> result) {
                        DataUserEntity dataUser = result.getData();
                        loginSuccess(dataUser, true);
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        if (TextUtils.isEmpty(message)) {
                            showToast("登录失败");
                        } else {
                            // This exact server message means the third-party account has no
                            // linked user, so the binding screen opens with the cached profile
                            // instead of a toast.
                            if ("该快速登录类型未绑定用户信息".equals(message)) {
                                String s = null;
                                if (mThridType.equals("QQ")) {
                                    s = "QQ绑定";
                                } else if (mThridType.equals("WEIXIN")) {
                                    s = "微信绑定";
                                } else if (mThridType.equals("SINA")) {
                                    s = "微博绑定";
                                }
                                toBinding(s, mUName, mUid, mUnionid, mThridType, mUIcon);
                            } else {
                                showToast(message);
                            }
                        }
                        // Every failure on this path is handled here and returns true, unlike the
                        // password path, which falls back to the default handler.
                        return true;
                    }
                });
                break;
            // password login
            case 4393:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserEntity> result) {
                        DataUserEntity dataUser = result.getData();
                        loginSuccess(dataUser, false);
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        // The button is restored before the default failure handling, so the user
                        // can try again.
                        resetButton();
                        return super.onFail(code, message);
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        resetButton();
                        return super.onError(throwable);
                    }
                });

                break;
        }
    }

    /**
     * 登录成功回调
     *
     * @param dataUser
     * @param quickLogin
     */
    private void loginSuccess(DataUserEntity dataUser, boolean quickLogin) {
        // The login counts only if the user, its expanded record and an availability value of 0
        // are all present; in every other case a toast is shown and the login button comes back.
        User user = dataUser.getUser();
        TokenEntity userLoginToken = dataUser.getUserLoginToken();
        if (null != user) {
            User userExpand = user.getUserExpandDto();
            if (null != userExpand) {  //返回信息是否正确
                if (0 == userExpand.getIsavalible()) {
                    // The college and bound-class fields are copied from the outer user onto the
                    // expanded record, because only the expanded record is stored by UserHelper.
                    userExpand.setCollege_id(user.getCollege_id()); //学校
                    userExpand.setCollege_name(user.getCollege_name());
                    userExpand.setBind_college_id(user.getBind_college_id()); //绑定班
                    userExpand.setBindCollegeName(user.getBindCollegeName());

                    UserHelper.getInstance().login(userExpand);
                    // The token is stored only when the reply carries one.
                    if (null != userLoginToken) {
                        UserHelper.getInstance().loginToken(userLoginToken);
                    }
                    // The third-party path (quickLogin true) records the action "login", and the
                    // password path records "register".
                    if (quickLogin) {
                        mUserPresenter.addUserActionRecord("login", UserHelper.getInstance().getUserId() + "");
                    } else {
                        mUserPresenter.addUserActionRecord("register", UserHelper.getInstance().getUserId() + "");
                    }
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "login");
                    showToast("登录成功");
                    // Posting this event also reaches onLoginEvent on this screen and finishes it.
                    new LoginEvent(true).post();
                } else {
                    showToast("用户账号被冻结，请联系客服！");
                    resetButton();
                }
            } else {
                showToast("用户账号异常，请联系客服！");
                resetButton();
            }
        } else {
            showToast("用户账号异常，请联系客服！");
            resetButton();
        }
    }

    /**
     * Undoes the swap made in the btn_login case.
     */
    private void resetButton() {
        mLoginBtn.setVisibility(View.VISIBLE);
        mLoginProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share model created in initViews.
        mShareModel.release();
    }

    private void toBinding(String title, String UName, String Uid, String Unionid, String takeType, String UIcon) {
        Intent intent = new Intent(this, LoginBindingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("UName", UName);
        intent.putExtra("Uid", Uid);
        intent.putExtra("Unionid", Unionid);
        intent.putExtra("ThridType", takeType);
        intent.putExtra("UIcon", UIcon);
        // Request code 0x6660 links this launch to the check in onActivityResult.
        startActivityForResult(intent, 0x6660);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share model first, since the third-party login reports
        // back through onActivityResult.
        mShareModel.setShareActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the binding screen closes this one; a cancelled binding leaves the
        // user here.
        if (RESULT_OK == resultCode && requestCode == 0x6660) {
            finish();
        }
    }

    @Override
    public void onULStart() {

    }

    @Override
    public void onULComplete(ULogin login) {
        // The profile is cached in fields so toBinding can pass it on if the server reports that
        // the account is not linked.
        mUnionid = login.getUnionid();
        mUid = login.getUid();
        mUName = login.getName();
        mUIcon = login.getIconurl();
        showLoadingDialog("正在登录，请稍后~");
        // mThridType was set by the click that started this login.
        mAppPresenter.loginWithThird(mUid, mUnionid, mThridType, mUName);
    }

    @Override
    public void onULError(Throwable t) {

    }

    @Override
    public void onULCancel() {

    }
}
