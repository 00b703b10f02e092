/*
 * Links a third-party sign-in to a phone number: it takes the third-party profile from the
 * arguments, verifies the phone by SMS code, then logs the user in. Tapping send-code first asks
 * AppPresenter for a sign. When that response (4385) succeeds, a 60-second countdown starts and,
 * as it subscribes, sends the code request (4386) with the sign. Tapping complete sends the
 * binding request (4395), and its success data goes to loginSuccess, which stores the user and
 * token and closes the activity. The phone field is shared between the click handler and the
 * countdown, and the timer is disposed on failure and on destroy.
 */
package com.tellelor.venus.mvp.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_utils.SimpleTextWatcher;
import com.xh.repository.entity.TokenEntity;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataUserEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.MWPageFragment;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginBindingFragment extends MWPageFragment {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvSendCode;
    @BindView(R.id.sbtn_complete)
    SuperButton mBtnComplete;

    /**
     * Together with cusName, appId, appType and photo, filled from the arguments in initView and
     * passed unchanged to loginBinding.
     */
    private String mUnionid;

    /**
     * Countdown subscription for the send-code button; non-null only while a countdown started by
     * sendCode has not been cancelled.
     */
    private Disposable mTimer;
    private String cusName;
    private String appId;
    private String appType;
    private String photo;
    private String code;
    /**
     * Set from the phone input on each click; the countdown reads it later when it sends the code
     * request, so the number used is the one typed at click time.
     */
    private String phone;

    private UserPresenter mUserPresenter;
    private AppPresenter mAppPresenter;
    /**
     * Shared by both inputs: complete is enabled only while both trimmed fields are non-empty, so
     * a phone of spaces only keeps it disabled; the click handler itself reads the untrimmed text.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEtPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                mBtnComplete.setEnabled(false);
            } else {
                mBtnComplete.setEnabled(true);
            }
        }
    };

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();

        // Without arguments the presenters and text watchers are never set up.
        if (bundle != null) {
            cusName = bundle.getString("UName");
            appId = bundle.getString("Uid");
            mUnionid = bundle.getString("Unionid");
            appType = bundle.getString("ThridType");
            photo = bundle.getString("UIcon");
            initContentView();
        }
    }

    private void initContentView() {
        mUserPresenter = new UserPresenter(this, new UserModel());
        mAppPresenter = new AppPresenter(this, new AppModel());

        mEtPhone.addTextChangedListener(mSimpleTextWatcher);
        mEtCode.addTextChangedListener(mSimpleTextWatcher);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_login_binding;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_get_code, R.id.sbtn_complete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://发送验证码
                // The dialog stays up across both steps: it is closed on a failed 4385 or when the
                // 4386 response arrives.
                showLoadingDialog("正在发送验证码，请稍后~");
                phone = mEtPhone.getText().toString();
                mAppPresenter.getSign(phone);
                break;
            case R.id.sbtn_complete://绑定
                phone = mEtPhone.getText().toString();
                code = mEtCode.getText().toString();
                showLoadingDialog("正在绑定，请稍后~");
                // Bundle.getString returns null for a missing key, so any absent profile value is
                // sent as null.
                mAppPresenter.loginBinding(phone, code, cusName, appId, mUnionid, appType, photo);
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {

        if (requestCode == 4385) {
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // The loading dialog is left open on success; the code request sent from
                    // sendCode closes it when its 4386 response comes back.
                    sendCode(mTvSendCode, 60, result.getData());
                    return true;
                }

                @Override
                public boolean onError(Throwable e) {
                    dismissLoadingDialog();
                    return super.onError(e);
                }

                @Override
                public boolean onFail(int code, String msg) {
                    dismissLoadingDialog();
                    return super.onFail(code, msg);
                }
            });
        }

    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {


        if (requestCode == 4386) {
            // Closed before the outcome is handled, so it goes away on success, failure and error
            // alike.
            dismissLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult() {
                @Override
                public boolean onSuccess(Result result) {
                    Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    return true;
                }

                @Override
                public boolean onError(Throwable e) {
                    // Stopping the countdown triggers its doOnDispose, which re-enables the button
                    // and restores its label so the user can retry.
                    cancelTimer();
                    return super.onError(e);
                }

                @Override
                public boolean onFail(int code, String msg) {
                    cancelTimer();
                    return super.onFail(code, msg);
                }
            });
        }

        if (requestCode == 4395) {
            dismissLoadingDialog();
            // Only success is overridden; failures fall back to the default handling.
            handleRequestResult(resultCode, result, new OnHandleResult<DataUserEntity>() {
                @Override
                public boolean onSuccess(Result<DataUserEntity> result) {
                    DataUserEntity userEntity = result.getData();
                    loginSuccess(userEntity);
                    return true;
                }
            });
        }
    }

    /**
     * Login proceeds only if the outer user and its expanded user are present and isavalible is 0;
     * otherwise a frozen-account or abnormal-account toast is shown and the screen stays open.
     */
    private void loginSuccess(DataUserEntity data) {
        User user = data.getUser();
        TokenEntity token = data.getUserLoginToken();
        if (user != null) {
            User userEntity = user.getUserExpandDto();
            if (userEntity != null) {
                if (userEntity.getIsavalible() == 0) {
                    // The expanded user is the one stored, so the college and bind-college fields
                    // are first copied onto it from the outer user.
                    userEntity.setCollege_id(user.getCollege_id());
                    userEntity.setCollege_name(user.getCollege_name());
                    userEntity.setBind_college_id(user.getBind_college_id());
                    userEntity.setBindCollegeName(user.getBindCollegeName());

                    UserHelper.getInstance().login(userEntity);
                    // A missing token is skipped; the user is still logged in.
                    if (token != null) {
                        UserHelper.getInstance().loginToken(token);
                    }
                    // Both records use the user id read back from UserHelper, so they must follow
                    // the login call.
                    mUserPresenter.addUserActionRecord("register", UserHelper.getInstance().getUserId() + "");
                    mUserPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "login");

                    showToast("登录成功");
                    new LoginEvent(true).post();
                    // RESULT_OK tells the caller the binding succeeded, before the activity
                    // closes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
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

    private void sendCode(TextView tvGetCode, int second, String mSign) {
        // intervalRange emits 0 to second on the io scheduler, the first at once and then one per
        // second; with second = 60 that is 61 ticks, mapped to 60, 59, ..., 0.
        mTimer = Observable.intervalRange(0, second + 1, 0L, 1L,
                TimeUnit.SECONDS, Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs as the timer is subscribed, before the first tick: the button is disabled
                // and the code request is sent with the sign.
                tvGetCode.setEnabled(false);
                mAppPresenter.getPhoneCode("bound",phone,mSign);
            }
        }).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return second - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                // Reached only when the countdown is disposed early through cancelTimer; running
                // down to 0 completes without disposing, and the last tick sets the resend label
                // instead.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("发送验证码");
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

                // The final tick re-enables the button; earlier ticks only update the remaining
                // seconds shown in the label.
                if (aLong == 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新发送验证码");
                } else {
                    tvGetCode.setText("重发验证码 " + aLong);
                }

            }
        });
    }

    private void cancelTimer() {
        // Does nothing if no countdown is active or it was already disposed.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no further ticks update the button after the fragment is
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }

}
