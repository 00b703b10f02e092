/*
 * Runs one-tap phone-number login through the UMVerify SDK, and falls back to QQ or WeChat
 * authorization or to other login screens. initViews creates the presenters and the share model,
 * then calls sdkInit to build the SDK helper with a token listener, configures the auth page, and
 * requests a token. A successful token goes to the server through authLogin. Buttons on the auth
 * page arrive as strings in mOnThirdTypeCallback, and third-party results come back through the
 * ULoginListener methods to loginWithThird. Server replies land in onRequestResult, where
 * loginSuccess stores the user and posts a LoginEvent that closes this activity.
 */
package com.tellelor.venus.mvp.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.listener.SimpleCallback;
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
import com.tellelor.venus.helper.ExecutorManager;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.auth.AuthPageConfig;
import com.tellelor.venus.mvp.activity.auth.BaseUIConfig;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import org.greenrobot.eventbus.Subscribe;

public class LoginAuthActivtiy extends XHBaseActivity implements ULoginListener {

    private UMVerifyHelper mPhoneNumberAuthHelper;


    private AuthPageConfig mUIConfig;
    private UMTokenResultListener mTokenResultListener;
    private AppPresenter mAppPresenter;
    private UserPresenter mUserPresenter;

    /**
     * Set only when the QQ path is taken, because that is the only path that closes the auth page;
     * onULError and onULCancel use it to reopen the page.
     */
    private boolean isQQ;
    private UShareModel mShareModel;
    private String mUnionid;
    private String mUid;
    /**
     * Holds "QQ" or "WEIXIN" once a third-party button succeeds, and stays null until then; it is
     * sent to loginWithThird and picks the binding title.
     */
    private String mThridType;
    private String mUName;
    private String mUIcon;

    /**
     * NEW_TASK lets this start from a non-activity context. The transition animation is applied
     * only when the context is an Activity or directly wraps one, checking one getBaseContext
     * level.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginAuthActivtiy.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.in_activity, R.anim.out_activity);
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                ((Activity) ((ContextWrapper) context).getBaseContext()).overridePendingTransition(R.anim.in_activity, R.anim.out_activity);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUserPresenter = new UserPresenter(this, new UserModel());
        mShareModel = new UShareModel(this);
        mShareModel.initLogin(this);
        // sdkInit must run first because it creates mPhoneNumberAuthHelper, which
        // BaseUIConfig.init receives; oneKeyLogin then needs mUIConfig to exist.
        sdkInit();
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper, mOnThirdTypeCallback);
        oneKeyLogin();
    }

    @Override
    public void onULStart() {

    }

    /**
     * Receives action strings from the auth page's custom controls and handles them on the UI
     * thread, since it shows toasts and starts activities. Empty or unrecognised strings are
     * ignored.
     */
    private SimpleCallback<String> mOnThirdTypeCallback = new SimpleCallback<String>() {

        @Override
        public void onResult(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        switch (data) {
                            case "NO_CHECK":
                                showToast("请先同意《用户协议》和《隐私政策》");
                                break;
                            case "QQ":
                                if (UMShareAPI.get(LoginAuthActivtiy.this).isInstall(LoginAuthActivtiy.this, SHARE_MEDIA.QQ)) {
                                    mThridType = "QQ";
                                    mShareModel.login2QQ();
                                    isQQ = true;
                                    // Only the QQ branch closes the auth page; the WeChat branch
                                    // leaves it open, so a failed WeChat attempt needs no reopen.
                                    mPhoneNumberAuthHelper.quitLoginPage();
                                } else {
                                    showToast("请检查QQ是否安装");
                                }
                                break;
                            case "WEIXIN":
                                if (UMShareAPI.get(LoginAuthActivtiy.this).isInstall(LoginAuthActivtiy.this, SHARE_MEDIA.WEIXIN)) {
                                    mThridType = "WEIXIN";
                                    mShareModel.login2Weixin();
                                } else {
                                    showToast("请检查微信是否安装");
                                }
                                break;
                            case "MSG":
                                LoginActivtiy.start(LoginAuthActivtiy.this);
                                break;
                            case "PWD":
                                startActivity(new Intent(LoginAuthActivtiy.this, LoginPwdActivity.class));
                                break;
                        }
                    }
                }
            });
        }
    };

    /**
     * Builds the token listener and binds a helper to it; it has to run before getLoginToken.
     */
    public void sdkInit() {
        //初始化sdk
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                dismissLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // One code is only logged, "600000" hands the token to getResultWithToken and
                    // releases the page config, and any other code is ignored here. Parse errors
                    // are only printed.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：" + s);
                        getResultWithToken(tokenRet.getToken());
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                KLog.e("获取token失败：" + s);
                dismissLoadingDialog();
                // The auth page is closed for every failure. "700000" just finishes; any other
                // code shows a toast, opens LoginActivtiy, then finishes. The release below runs
                // even if parsing throws.
                mPhoneNumberAuthHelper.quitLoginPage();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
                        LoginActivtiy.start(LoginAuthActivtiy.this);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mUIConfig.release();
            }
        };
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
    }

    private void oneKeyLogin() {
        // Rebinds the helper with the application context and the same listener before the page is
        // configured.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        // The timeout is passed to the SDK in milliseconds, here 5000.
        getLoginToken(5000);
    }

    //获取登录Token
    public void getLoginToken(int timeOut) {
        // The loading dialog shown next is dismissed by whichever token callback fires.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    //获取登录结果
    public void getResultWithToken(final String token) {
        // A null or empty token shows a toast instead of calling authLogin; the server reply
        // arrives later in onRequestResult.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(token)) {
                    showLoadingDialog();
                    mAppPresenter.authLogin(token);
                } else {
                    showToast("一键登录失败，请使用其他方式登录!");
                }
            }
        });
    }

    /**
     * Any LoginEvent closes the auth page and this activity, including the one loginSuccess posts;
     * isRegisterEventBus returning true makes this subscription active.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        mPhoneNumberAuthHelper.quitLoginPage();
        finish();
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // For 4387, success counts as a registration (isLogin false) and failures use the default
        // handling. For 4394, success counts as a login and failures are handled below.
        switch (requestCode) {
            case 4387:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserEntity> result) {
                        loginSuccess(result.getData(), false);
                        return true;
                    }
                });
                break;
            case 4394:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserEntity> result) {

                        loginSuccess(result.getData(), true);
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        // An empty message gives a generic toast. The exact unbound-account
                        // message opens the binding screen, with a title picked from mThridType,
                        // which is null for an unlisted type. Any other message is shown as is.
                        if (TextUtils.isEmpty(message)) {
                            showToast("登录失败");
                        } else if ("该快速登录类型未绑定用户信息".equals(message)) {
                            String title = null;
                            if (mThridType.equals("QQ")) {
                                title = "QQ绑定";
                            } else if (mThridType.equals("WEIXIN")) {
                                title = "微信绑定";
                            } else if (mThridType.equals("SINA")) {
                                title = "微博绑定";
                            }
                            toBinding(title, mUName, mUid, mUnionid, mThridType, mUIcon);
                        } else {
                            showToast(message);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Accepts the user only when both the user and its expanded info exist and getIsavalible() is
     * 0; every other case ends in a toast and no LoginEvent. The college fields are copied from
     * the outer user onto the expanded object before it is stored, so the stored user carries
     * them. The token is saved only if present.
     */
    private void loginSuccess(DataUserEntity dataUserEntity, boolean isLogin) {
        User user = dataUserEntity.getUser();
        TokenEntity tokenEntity = dataUserEntity.getUserLoginToken();
        if (user != null) {
            User userInfo = user.getUserExpandDto();
            if (userInfo != null) {
                if (userInfo.getIsavalible()==0) {
                    userInfo.setCollege_id(user.getCollege_id());
                    userInfo.setCollege_name(user.getCollege_name());
                    userInfo.setBind_college_id(user.getBind_college_id());
                    userInfo.setBindCollegeName(user.getBindCollegeName());
                    UserHelper.getInstance().login(userInfo);
                    if (tokenEntity != null) UserHelper.getInstance().loginToken(tokenEntity);
                    // isLogin chooses between the "login" and "register" action records, while the
                    // integral action is always "login".
                    if (isLogin) {
                        mUserPresenter.addUserActionRecord("login", UserHelper.getInstance().getUserId() + "");
                    } else {
                        mUserPresenter.addUserActionRecord("register", UserHelper.getInstance().getUserId() + "");
                    }
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "login");
                    showToast("登录成功");
                    new LoginEvent(true).post();
                } else {
                    showToast("用户账号被冻结，请联系客服！");
                }
            } else {
                showToast("用户账号异常，请联系客服！");
            }
        } else {
            showToast("用户账号异常，请联系客服！");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the auth page config.
        mUIConfig.onResume();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_auth_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareModel.release();
        mUIConfig.release();
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.ic_login_back;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public void onULError(Throwable e) {
        // Reopens the auth page only after a QQ attempt, because only that path closed it.
        if (isQQ) {
            getLoginToken(5000);
        }
    }

    @Override
    public void onULCancel() {
        if (isQQ) {
            getLoginToken(5000);
        }
    }

    @Override
    public void onULComplete(ULogin data) {
        // Keeps the third-party identity in fields so that a later unbound-account failure can
        // pass it to toBinding.
        mUnionid = data.getUnionid();
        mUid = data.getUid();
        mUName = data.getName();
        mUIcon = data.getIconurl();
        showLoadingDialog("正在登录，请稍后~");
        mAppPresenter.loginWithThird(mUid, mUnionid, mThridType, mUName);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * The extra keys must match the ones LoginBindingActivity reads, and request code 26208 ties
     * the result to onActivityResult.
     */
    private void toBinding(String title, String uName, String uid, String unionid, String thridType, String uIcon) {
        Intent intent = new Intent(LoginAuthActivtiy.this, LoginBindingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("UName", uName);
        intent.putExtra("Uid", uid);
        intent.putExtra("Unionid", unionid);
        intent.putExtra("ThridType", thridType);
        intent.putExtra("UIcon", uIcon);
        startActivityForResult(intent, 26208);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the share model and UMShareAPI so a pending third-party
        // authorization can complete.
        mShareModel.setShareActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // returned from the third-party account binding page
            case 26208:
                // A successful binding ends this screen; otherwise a new token request reopens the
                // one-tap page.
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                } else {
                    getLoginToken(5000);
                }
                break;
        }
    }
}
