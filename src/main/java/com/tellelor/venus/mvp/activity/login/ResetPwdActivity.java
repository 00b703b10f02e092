/*
 * Password reset screen driven by three presenter requests, whose results all arrive in
 * onRequestResult keyed by request code. Tapping the code button stores the phone number and asks
 * for a sign. A successful sign starts a 60-second countdown whose subscription sends the SMS code
 * request, and a failed code request stops the countdown. Tapping complete checks the code and the
 * password length, then sends the reset, which finishes the screen on success. The loading dialog
 * stays open from the sign request through the code request and closes on every other result.
 */
package com.tellelor.venus.mvp.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码：输入手机号，凭短信验证码重置密码（与 SetPasswordActivity 同一流程：
 * getSign 4385 → getPhoneCode("retrieve") 4386 → resetPwd 4390）
 */
public class ResetPwdActivity extends XHBaseActivity implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtCode;
    private EditText mEtPassword;
    private TextView mTvGetCode;

    private AppPresenter mAppPresenter;
    private Disposable mTimer;
    /**
     * Captured when the code is requested, so the SMS goes to that number even if the field is
     * edited before the sign returns.
     */
    private String mPhone;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("忘记密码");
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mEtPassword = findViewById(R.id.et_password);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_complete).setOnClickListener(this);
        mAppPresenter = new AppPresenter(this, new AppModel());
    }

    @Override
    public void onClick(View v) {
        // The phone check comes first for both buttons, so neither request runs without a number.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号！");
            return;
        }
        if (v.getId() == R.id.tv_get_code) {
            mPhone = phone;
            showLoadingDialog("正在发送验证码，请稍后~");
            // Starts the chain; the countdown begins only when the sign succeeds in
            // onRequestResult.
            mAppPresenter.getSign(phone);
            return;
        }
        String code = mEtCode.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！");
        } else if (pwd.length() < 6) {
            showToast("密码不能少于6位");
        } else {
            showLoadingDialog("正在重置密码，请稍后~");
            // Uses the field's current value, not mPhone, so the reset uses whatever number is
            // entered now.
            mAppPresenter.resetPwd(phone, code, pwd);
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
        // A successful sign (4385) comes with extras, its failure without: both end up below.
        onRequestResult(requestCode, resultCode, result);
    }

    @Override
    public <T> void onRequestResult(final int requestCode, int resultCode, Result<T> result) {
        if (requestCode == 4385 && resultCode == 0) {
            // The dialog stays open until the code request (4386) answers.
            sendCode((String) result.getData());
            return;
        }
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult() {
            @Override
            public boolean onSuccess(Result result) {
                if (requestCode == 4386) {
                    showToast("验证码已发送");
                } else if (requestCode == 4390) {
                    showToast("重置密码成功");
                    finish();
                }
                return true;
            }

            @Override
            public boolean onFail(int code, String msg) {
                // A failed code request disposes the countdown, and doOnDispose then re-enables
                // the button.
                if (requestCode == 4386) cancelTimer();
                return super.onFail(code, msg);
            }

            @Override
            public boolean onError(Throwable t) {
                if (requestCode == 4386) cancelTimer();
                return super.onError(t);
            }
        });
    }

    // Requests the SMS code on subscribe and counts the resend button down from 60
    private void sendCode(String sign) {
        // Emits 0 to 60 once a second starting at once, mapped to 60 down to 0. The label counts
        // down from 60 to 1, and the button re-enables at 0, sixty seconds later.
        mTimer = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mTvGetCode.setEnabled(false);
                    // The code request runs in doOnSubscribe, so it fires once when subscribe is
                    // called, before the first tick.
                    mAppPresenter.getPhoneCode("retrieve", mPhone, sign);
                })
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    // Disposal restores the initial text, while a countdown that reaches zero
                    // shows the resend text in the subscriber instead.
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText("发送验证码");
                })
                .subscribe(aLong -> {
                    if (aLong == 0) {
                        mTvGetCode.setEnabled(true);
                        mTvGetCode.setText("重新发送验证码");
                    } else {
                        mTvGetCode.setText("重发验证码 " + aLong);
                    }
                });
    }

    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            // Cleared after disposing, so a second call finds null and does nothing.
            mTimer = null;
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
    protected void onDestroy() {
        // Stops the countdown before teardown, so no ticks update the views after the screen is
        // gone.
        cancelTimer();
        super.onDestroy();
    }
}
