/*
 * Lets the logged-in user unbind the current phone number using an SMS verification code. Getting
 * a code takes two requests: tv_get_code first asks for a sign (4385), and its success starts a
 * 60-second countdown whose subscription asks for the code with that sign (4386). If that code
 * request fails, the countdown is cancelled. The unbind button is enabled only while the code
 * field has non-blank text; it sends delMobile, and success (4400) pushes
 * UpdateBindingPhoneFragment in the hosting MWFragmentActivity. mTimer is the shared countdown,
 * cancelled on failure and in onDestroy.
 */
package com.tellelor.venus.mvp.fragment.mine;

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
import com.tellelor.venus.base.MWFragmentActivity;
import com.tellelor.venus.base.MWPageFragment;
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

public class RemoveBindingPhoneFragment extends MWPageFragment {

  @BindView(R.id.et_code)
  EditText mEtCode;
  @BindView(R.id.tv_get_code)
  TextView mTvGetCode;
  @BindView(R.id.btn_unbinding)
  SuperButton mBtnUnBinding;
  private AppPresenter mAppPresenter;
  private UserPresenter mUserPresenter;
  private User mUser;

  /**
   * The running countdown subscription. Disposing it through cancelTimer restores the get-code
   * button.
   */
  private Disposable mTimer;
  private String code;

  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_remove_binding_phone;
  }

  @Override
  protected void initView(View rootView) {
    // The presenters and user exist only after login, and onClick uses them without checks.
    if (UserHelper.getInstance().isLogin()) {
      mUser = UserHelper.getInstance().getUser();
      mUserPresenter = new UserPresenter(this, new UserModel());
      mAppPresenter = new AppPresenter(this, new AppModel());
    }
    mEtCode.addTextChangedListener(mSimpleTextWatcher);
  }

  @Override
  protected void updateViews(boolean isRefresh) {

  }

  @OnClick({R.id.tv_get_code, R.id.btn_unbinding})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_get_code:
        showLoadingDialog("正在发送验证码，请稍后~");
        // First step of getting a code: ask for a sign for the user's mobile number. The loading
        // dialog stays open until the code request (4386) answers.
        mAppPresenter.getSign(mUser.getMobile());
        break;

      case R.id.btn_unbinding:
        // The text is sent as typed; the watcher's trim only decides whether the button is
        // enabled.
        code = mEtCode.getText().toString();
        showLoadingDialog("正在解绑手机号，请稍后~");
        mUserPresenter.delMobile(mUser.getMobile(), code);
        break;

      default:
        break;
    }
  }

  @Override
  public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
    switch (requestCode) {
      // removal of the bound phone number
      case 4400:
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            ((MWFragmentActivity) activity).pushFragmentWithTitle(UpdateBindingPhoneFragment.class,
                "绑定手机号", mCurrentTitle, false);
            return true;
          }
        });
        break;
      // sending of the verification code
      case 4386:
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult() {
          @Override
          public boolean onSuccess(Result result) {
            Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
            return true;
          }

          @Override
          public boolean onError(Throwable t) {
            // Cancelling the timer runs its doOnDispose, which re-enables the button and restores
            // "获取验证码" so the user can try again at once.
            cancelTimer();
            return super.onError(t);
          }

          @Override
          public boolean onFail(int errorCode, String msg) {
            cancelTimer();
            return super.onFail(errorCode, msg);
          }
        });
        break;
      default:
        break;
    }
  }

  @Override
  public <T> void onRequestResult(final int requestCode, int resultCode, Result<T> result, final Object... extras) {
    switch (requestCode) {
      // sign needed to request the verification code
      case 4385:
        // The loading dialog is left open on success, because the code request started by sendCode
        // dismisses it in the 4386 case; only failures dismiss it here.
        handleRequestResult(resultCode, result, new OnHandleResult<String>() {
          @Override
          public boolean onSuccess(Result<String> result) {
            sendCode(mTvGetCode, 60, result.getData());
            return true;
          }

          @Override
          public boolean onError(Throwable t) {
            dismissLoadingDialog();
            return super.onError(t);
          }

          @Override
          public boolean onFail(int errorCode, String msg) {
            dismissLoadingDialog();
            return super.onFail(errorCode, msg);
          }
        });
        break;
    }
  }

  private void sendCode(final TextView mTvGetCode, final int second, final String sign) {
    // intervalRange emits second+1 values from 0 with no initial delay, one per second. With
    // second = 60 that is 61 ticks, 0 to 60, which the map turns into 60 down to 0.
    mTimer = Observable.intervalRange(0, second + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            // The button is disabled as the countdown starts, so it cannot be tapped again until
            // the count reaches 0 or the timer is cancelled.
            mTvGetCode.setEnabled(false);

            mAppPresenter.getPhoneCode("unwrap", mUser.getMobile(), sign);
          }
        })
        .map(new Function<Long, Long>() {
          // Turns elapsed ticks into seconds remaining, for example tick 15 gives 45.
          @Override
          public Long apply(Long increaseTime) {
            return second - increaseTime;
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .doOnDispose(new Action() {
          // This runs only when the countdown is disposed before finishing, as cancelTimer does;
          // it puts the button back to its initial text.
          @Override
          public void run() throws Exception {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("获取验证码");
          }
        }).subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long time) throws Exception {
            // At 0 the button is re-enabled with resend text; every other value shows the seconds
            // left, for example "重发验证码 45".
            if (time == 0) {
              mTvGetCode.setEnabled(true);
              mTvGetCode.setText("重新发送验证码");
            } else {
              mTvGetCode.setText("重发验证码 " + time);
            }
          }
        });
  }

  /**
   * The unbind button follows the trimmed code text, so a field holding only spaces keeps it
   * disabled.
   */
  final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {

    @Override
    public void afterTextChanged(Editable s) {
      String code = mEtCode.getText().toString().trim();
      if (!TextUtils.isEmpty(code)) {
        mBtnUnBinding.setEnabled(true);
      } else {
        mBtnUnBinding.setEnabled(false);
      }
    }

  };

  /**
   * The guard skips a null or already finished timer, and the field is cleared so a later call
   * does nothing.
   */
  private void cancelTimer() {
    if (mTimer != null && !mTimer.isDisposed()) {
      mTimer.dispose();
      mTimer = null;
    }
  }

  @Override
  public void onDestroy() {
    // The countdown is stopped before super.onDestroy so no further tick updates the button after
    // destruction.
    cancelTimer();
    super.onDestroy();
  }

}
