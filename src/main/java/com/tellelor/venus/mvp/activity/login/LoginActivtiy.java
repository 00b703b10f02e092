/*
 * Runs the login screen: phone plus SMS-code login, QQ or WEIXIN third-party login, and links to
 * the policy pages, with every login gated by the agreement checkbox. Clicks go through
 * onViewClick to AppPresenter requests, and their replies come back by request code to the two
 * onRequestResult overloads. Getting a code takes two requests: a sign request whose reply starts
 * sendCode, which then asks for the code itself. Either login path ends in loginSuccess, which
 * stores the user in UserHelper and posts a LoginEvent that onLoginEvent answers by finishing.
 */
package com.tellelor.venus.mvp.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xh.basic.Config;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.Utils;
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
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.SoftKeyboardUtils;
import com.zrq.spanbuilder.Spans;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * FileName: LoginActivtiy
 * <p>
 * Description: 登录
 */

public class LoginActivtiy extends XHBaseActivity implements ULoginListener {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.login_progress)
    ProgressBar mLoginProgress;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_high)
    TextView mTvHint;
    @BindView(R.id.tv_policy)
    TextView mTvPolicy;
    @BindView(R.id.ckb_agree)
    CheckBox mCkbAgree;

    private AppPresenter mAppPresenter;
    private UserPresenter mUserPresenter;

    /**
     * Subscription of the running resend countdown from sendCode; cancelTimer disposes it and sets
     * it back to null.
     */
    private Disposable mTimer;
    /**
     * Profile of the third-party account from onULComplete, kept so a later "not bound" reply can
     * pass it on to LoginBindingActivity.
     */
    private String mUName;
    private String mUnionid;
    private String mUid;
    /**
     * Set to "QQ" or "WEIXIN" when a login button is clicked, before the SDK login starts, so it
     * is ready when onULComplete sends it to the server.
     */
    private String mThridType;
    private String mUIcon;

    /**
     * Created and given this activity as its listener in initViews; it needs the activity results
     * forwarded in onActivityResult and is released in onDestroy.
     */
    private UShareModel mShareModel;


    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivtiy.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * If the context is an Activity, or wraps one a single level down, the login screen starts
     * from it and that activity is finished. Otherwise FLAG_ACTIVITY_NEW_TASK is added, because
     * Android needs a new task to start an activity from a non-Activity context. The "tag" flag is
     * read in initViews.
     */
    public static void start(Context context, boolean isLoginElsewhere) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;

        } else if (context instanceof ContextWrapper) {

            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }
        }

        Intent intent = new Intent(context, LoginActivtiy.class);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("tag", isLoginElsewhere);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.ic_login_back;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    /**
     * When launched with "tag" true, a relogin message shows for 3000 ms. The presenters and share
     * model are set up here, because the click handlers and callbacks use them.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        if (getIntent().getBooleanExtra("tag", false)) {
            showProgressError("本账户已在其他地方登陆，请重登!", 3000L);
        }
        setToolbarAndTitle("");
        mAppPresenter = new AppPresenter(this, new AppModel());
        mUserPresenter = new UserPresenter(this, new UserModel());

        mShareModel = new UShareModel(this);
        mShareModel.initLogin(this);

        SoftKeyboardUtils.addLayoutLinstener2(mLl, mLoginBtn);

        // The policy line has three clickable spans. Each opens WebActivity with a Config URL and
        // a title, and is drawn in the main color without an underline.
        mTvPolicy.setText(
                Spans.builder()
                        .text("我已阅读并同意")
                        .text("《用户协议》").click(mTvPolicy, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.launch(getActivity(), Config.WEB_APP_USER_AGREEMENT, "用户注册协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResUtils.getColor(Utils.getAppContext(), R.color.main));
                        ds.setUnderlineText(false);
                    }
                })
                        .text("、")
                        .text("《隐私政策》").click(mTvPolicy, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.launch(getActivity(), Config.WEB_APP_PRIVACY_POLICY, "隐私政策");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResUtils.getColor(Utils.getAppContext(), R.color.main));
                        ds.setUnderlineText(false);
                    }
                })
                        .text("和")
                        .text("《儿童隐私保护规则》").click(mTvPolicy, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.launch(getActivity(), Config.WEB_APP_CHILDREN_PROTECT, "儿童隐私保护规则");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ResUtils.getColor(Utils.getAppContext(), R.color.main));
                        ds.setUnderlineText(false);
                    }
                })
                        .build());
    }

    /**
     * Fires on any LoginEvent, including the one loginSuccess posts, and closes this screen. It
     * works because isRegisterEventBus returns true.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        finish();
    }


    /**
     * Central click handler for the five views the view binding wires up; the view id picks the
     * branch.
     */
    @OnClick({R.id.btn_login, R.id.tv_get_code, R.id.tv_to_pwd, R.id.ll_qq, R.id.ll_weixin})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both fields must be non-empty. Then the button is swapped for the progress bar,
                // which resetButton undoes on every failure path.
                if (mCkbAgree.isChecked()) {
                    String phone = mEtPhone.getText().toString();
                    String code = mEtCode.getText().toString();

                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号！");
                        return;
                    }

                    if (TextUtils.isEmpty(code)) {
                        showToast("请输入验证码！");
                        return;
                    }

                    mLoginBtn.setVisibility(View.GONE);
                    mLoginProgress.setVisibility(View.VISIBLE);
                    mAppPresenter.loginWithCode(phone, code);

                } else {
                    showProgressError("请同意《用户注册协议》和《隐私政策》");

                }
                break;

            case R.id.ll_qq:
                if (mCkbAgree.isChecked()) {
                    // UMShareAPI checks that the app is installed before the SDK login is tried. A
                    // missing app only shows an error and does not set mThridType.
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                        mThridType = "QQ";
                        mShareModel.login2QQ();

                    } else {
                        showProgressError("请检查QQ是否安装");
                    }
                } else {
                    showProgressError("请同意《用户注册协议》和《隐私政策》");

                }
                break;

            case R.id.ll_weixin:
                if (mCkbAgree.isChecked()) {
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        mThridType = "WEIXIN";
                        mShareModel.login2Weixin();

                    } else {
                        showProgressError("请检查微信是否安装");
                    }
                } else {
                    showProgressError("请同意《用户注册协议》和《隐私政策》");

                }
                break;

            // The agreement box is not checked here. The loading dialog stays up through the sign
            // request and is dismissed by its error or failure handler, or later by the code-sent
            // reply.
            case R.id.tv_get_code:
                String phone = mEtPhone.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号！");
                    return;
                }
                showLoadingDialog();
                mAppPresenter.getSign(phone);
                break;

            case R.id.tv_to_pwd:
                startActivity(new Intent(this, LoginPwdActivity.class));
                break;
        }
    }

    /**
     * Handles the sign reply. extras[0] is the phone number sent with the sign request and is
     * passed on to sendCode.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        final String phone;

        switch (requestCode) {
            // sign for the phone code request
            case 4385:
                phone = (String) extras[0];
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> netResult) {
                        // On success the loading dialog stays open; the 4386 branch of the other
                        // onRequestResult closes it once the code request answers.
                        sendCode(mTvGetCode, 60, netResult.getData(), phone);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        dismissLoadingDialog();
                        return super.onError(t);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        dismissLoadingDialog();
                        return super.onFail(code, msg);
                    }
                });
                break;
        }
    }

    /**
     * Login goes ahead only when both the user and its expand DTO are present and getIsavalible()
     * returns 0. Any other value shows the frozen-account toast, and a missing user or DTO shows
     * the account-error toast; each of these restores the login button.
     */
    private void loginSuccess(DataUserEntity dataUser, boolean isThird) {
        User user = dataUser.getUser();
        TokenEntity tokenEntity = dataUser.getUserLoginToken();
        if (null != user) {
            User expandDto = user.getUserExpandDto();
            if (null != expandDto) {
                if (expandDto.getIsavalible() == 0) {
                    // The college fields are copied from the outer user onto the expand DTO,
                    // because the DTO is the object stored in UserHelper.
                    expandDto.setCollege_id(user.getCollege_id());
                    expandDto.setCollege_name(user.getCollege_name());
                    expandDto.setBind_college_id(user.getBind_college_id());
                    expandDto.setBindCollegeName(user.getBindCollegeName());
                    UserHelper.getInstance().login(expandDto);
                    // The user is stored even when the token is null; only the token step is
                    // skipped.
                    if (null != tokenEntity) {
                        UserHelper.getInstance().loginToken(tokenEntity);
                    }

                    // The recorded action depends only on isThird. Third-party logins record
                    // "login", and the phone-code path, called with false, records "register".
                    if (isThird) {
                        mUserPresenter.addUserActionRecord("login", UserHelper.getInstance().getUserId() + "");
                    } else {
                        mUserPresenter.addUserActionRecord("register", UserHelper.getInstance().getUserId() + "");

                    }

                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "login");

                    showToast("登录成功");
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

    private void sendCode(final TextView view, int times, String sign, final String phone) {

        // Emits 0..times, 61 values for times = 60, one per second starting at once. map turns
        // them into 60, 59 … 0, so the label shows "重发验证码 60" at once and is enabled again when 0
        // arrives.
        mTimer = Observable.intervalRange(0, times + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.setEnabled(false);
                        mAppPresenter.getPhoneCode("registerorlogin", phone, sign);

                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return times - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                        view.setText(getResources().getString(R.string.obtain_code));
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 0) {
                            view.setEnabled(true);
                            view.setText(getResources().getString(R.string.obtain_code_again));
                        } else {
                            view.setText("重发验证码 " + aLong);
                        }
                    }
                });
    }

    /**
     * Handles the code-sent reply and both login replies. Each branch first dismisses the loading
     * dialog that the request opened.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            // phone code sent
            case 4386:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result m) {
                        showToast("验证码已发送！");
                        return true;
                    }

                    // A failed code request stops the countdown, and the disposal restores the
                    // get-code label at once.
                    @Override
                    public boolean onError(Throwable t) {
                        cancelTimer();
                        return super.onError(t);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        cancelTimer();
                        return super.onFail(code, msg);
                    }
                });
                break;
            // login with phone code
            case 4387:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserEntity> result) {
                        DataUserEntity dataUser = result.getData();
                        loginSuccess(dataUser, false);
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        resetButton();
                        return super.onFail(code, msg);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        resetButton();
                        return super.onError(e);
                    }
                });
                break;
            // login with a third party account
            case 4394:
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserEntity> result) {
                        DataUserEntity dataUser = result.getData();
                        loginSuccess(dataUser, true);
                        return true;
                    }

                    // Returns true, so the base handler is skipped. An empty message shows a
                    // generic toast, the "not bound" message opens the binding screen with the
                    // stored profile, and any other message is shown as is.
                    @Override
                    public boolean onFail(int code, String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            showToast("登录失败");
                        } else if ("该快速登录类型未绑定用户信息".equals(msg)) {
                            // Title stays null for a third-party type none of these branches
                            // match.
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
                            showToast(msg);
                        }
                        return true;
                    }

                });
                break;
        }
    }


    /**
     * Does nothing once the timer is disposed or null, so onDestroy can call it after a failure
     * has already cancelled it.
     */
    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    private void resetButton() {
        mLoginBtn.setVisibility(View.VISIBLE);
        mLoginProgress.setVisibility(View.GONE);
    }

    /**
     * Disposing the countdown before teardown stops further ticks from updating the label after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
        mShareModel.release();
    }


    @Override
    public void onULStart() {

    }

    /**
     * Stores the SDK profile and sends it to the server. The reply arrives as request 4394 with
     * mThridType still set from the click.
     */
    @Override
    public void onULComplete(ULogin login) {
        mUnionid = login.getUnionid();
        mUid = login.getUid();
        mUName = login.getName();
        mUIcon = login.getIconurl();
        showLoadingDialog("正在登录，请稍后~");
        mAppPresenter.loginWithThird(mUid, mUnionid, mThridType, mUName);

    }

    @Override
    public void onULCancel() {

    }

    @Override
    public void onULError(Throwable throwable) {

    }

    /**
     * Opened with request code 26208, which onActivityResult matches. A RESULT_OK from the binding
     * screen closes this one.
     */
    private void toBinding(String titles, String UName, String Uid, String Unionid, String ThridType, String UIcon) {

        Intent intent = new Intent(this, LoginBindingActivity.class);
        intent.putExtra("title", titles);
        intent.putExtra("UName", UName);
        intent.putExtra("Uid", Uid);
        intent.putExtra("Unionid", Unionid);
        intent.putExtra("ThridType", ThridType);
        intent.putExtra("UIcon", UIcon);
        startActivityForResult(intent, 26208);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the share model before the binding check, because the SDK login
        // reports back through activity results.
        mShareModel.setShareActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 26208) {
            finish();
        }
    }
}
