/*
 * Resets the signed-in user's password using an SMS code sent to their mobile number. Opening the
 * screen asks AppPresenter for a sign. The reply carrying that sign starts sendCode, which
 * requests the code and runs a countdown on the resend label. The complete button sends the mobile
 * number, code and new password to resetPwd; on success the returned key is stored on the user
 * before the screen closes. The two onRequestResult overloads split replies by request code, and
 * mTimer is the shared countdown that failures and onDestroy cancel.
 */
package com.tellelor.venus.mvp.activity.mine;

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
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.AppModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.AppPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SetPasswordActivity extends XHBaseActivity {
	@BindView(R.id.tv_status)
	TextView mTvStatus;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	@BindView(R.id.et_code)
	EditText mEtCode;
	@BindView(R.id.tv_get_code)
	TextView mTvgetCode;
	@BindView(R.id.et_password)
	EditText mEtPassword;
	@BindView(R.id.sbtn_complete)
	SuperButton mBtnComplete;

	private User mUser;
	private UserPresenter mUserPresenter;
	private AppPresenter mAppPresenter;
	private Disposable mTimer;

	/**
	 * Shared by the code and password fields, this enables the complete button only while both
	 * hold non-blank text; password length is checked later in onClick.
	 */
	final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			String pwd = mEtPassword.getText().toString().trim();
			String code = mEtCode.getText().toString().trim();
			if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
				mBtnComplete.setEnabled(false);
			} else {
				mBtnComplete.setEnabled(true);
			}
		}
	};

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setToolbarAndTitle("设置密码");

		if (UserHelper.getInstance().isLogin()) {
			mUser = UserHelper.getInstance().getUser();
			mUserPresenter = new UserPresenter(this, new UserModel());
			mAppPresenter = new AppPresenter(this, new AppModel());
			initContentView();
		}
	}

	private void initContentView() {
		mTvPhone.setText(mUser.getMobile());
		// The 4385 branch dismisses this dialog only on error or failure. On success it stays up
		// until a 4386 or 4390 reply dismisses it.
		showLoadingDialog("正在发送验证码，请稍后~");
		mAppPresenter.getSign(mUser.getMobile());
		mEtCode.addTextChangedListener(mSimpleTextWatcher);
		mEtPassword.addTextChangedListener(mSimpleTextWatcher);
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_set_password;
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
	public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
		switch (requestCode) {
			case 4385:
				handleRequestResult(resultCode, result, new OnHandleResult<String>() {
					@Override
					public boolean onSuccess(Result<String> result) {
						// Starts a 60-step countdown and passes the returned data on as the sign.
						sendCode(mTvgetCode, 60, result.getData());
						return true;
					}

					@Override
					public boolean onError(Throwable e) {
						dismissLoadingDialog();
						return super.onError(e);
					}

					@Override
					public boolean onFail(int code, String errorMessage) {
						dismissLoadingDialog();
						return super.onFail(code, errorMessage);
					}
				});
				break;
		}
	}

	@Override
	public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
		// Either outcome of this reply dismisses the loading dialog. An error or failure also
		// disposes the countdown, which resets the label so the user can try again.
		if (requestCode == 4386) {
			dismissLoadingDialog();
			handleRequestResult(resultCode, result, new OnHandleResult() {
				@Override
				public boolean onSuccess(Result result) {
					Toast.makeText(SetPasswordActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
					return true;
				}

				@Override
				public boolean onError(Throwable e) {
					cancelTimer();
					return super.onError(e);
				}

				@Override
				public boolean onFail(int code, String errorMessage) {
					cancelTimer();
					return super.onFail(code, errorMessage);
				}
			});
		} else if (requestCode == 4390) {
			dismissLoadingDialog();
			handleRequestResult(resultCode, result, new OnHandleResult<String>() {
				@Override
				public boolean onSuccess(Result<String> result) {
					// The returned data replaces the user's customer key, which is saved through
					// UserHelper before the screen closes.
					mUser.setCustomerkey(result.getData());
					UserHelper.getInstance().update(mUser);
					Toast.makeText(SetPasswordActivity.this, "重置密码成功", Toast.LENGTH_SHORT).show();
					SetPasswordActivity.this.finish();
					return true;
				}
			});
		}
	}


	@OnClick({R.id.tv_get_code, R.id.sbtn_complete})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_get_code:
				showLoadingDialog("正在发送验证码，请稍后~");
				mAppPresenter.getSign(mUser.getMobile());
				break;
			case R.id.sbtn_complete:
				String code = mEtCode.getText().toString().trim();
				String pwd = mEtPassword.getText().toString().trim();
				// Requires at least six characters after trimming: "abc12" is refused with a toast
				// and no request, while "abc123" is sent.
				if (pwd.length() < 6) {
					Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
					return;
				}
				showLoadingDialog("正在重置密码，请稍后~");
				mAppPresenter.resetPwd(mUser.getMobile(), code, pwd);
				break;
		}
	}

	// Requests the SMS code on subscribe and counts down the resend button once per second
	private void sendCode(TextView view, int count, String sign) {
		// With count 60, intervalRange emits 0 through 60, starting at once and one second apart,
		// and these map to 60 down to 0. The label therefore shows 60 to 1 and is re-enabled at 0.
		// Ticks are timed on the io scheduler but delivered on the main thread, where the views
		// are touched.
		mTimer = Observable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
				.doOnSubscribe(disposable -> {
					// The label stays disabled until the count reaches 0 or the timer is disposed.
					view.setEnabled(false);
					mAppPresenter.getPhoneCode("retrieve", mUser.getMobile(), sign);
				})
				.map(aLong -> count - aLong)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnDispose(() -> {
					// Disposal through cancelTimer restores the label and enables it, so a new
					// code can be requested.
					view.setEnabled(true);
					view.setText("发送验证码");
				})
				.subscribe(aLong -> {
					if (aLong == 0) {
						view.setEnabled(true);
						view.setText("重新发送验证码");
					} else {
						view.setText("重发验证码 " + aLong);

					}
				});
	}

	private void cancelTimer() {
		// A null or already disposed timer is left alone, so a later call, such as from onDestroy
		// after a failure, does nothing.
		if (mTimer != null && !mTimer.isDisposed()) {
			mTimer.dispose();
			mTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		cancelTimer();
		super.onDestroy();
	}

}
