/*
 * Lets the user bind a mobile number after entering it and an SMS code. Tapping get-code saves the
 * number in mPhone and asks for a sign. A successful sign starts a 60-second countdown whose
 * subscription sends the code request, and a failed code request cancels that countdown. Tapping
 * bind sends the user id, the code and the number now in the field. On success the returned
 * profile is stored, UserUpdateEvent is posted and the page closes with RESULT_OK. The loading
 * dialog opened by a tap is dismissed by the next result that is not a successful sign.
 */
package com.tellelor.venus.mvp.fragment.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xh.basic_core.base.OnHandleResult;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.MWPageFragment;
import com.tellelor.venus.event.UserUpdateEvent;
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

/**
 * Binds a new mobile number with an SMS code (after RemoveBindingPhoneFragment, or at once when
 * the user has none): getSign 4385 → getPhoneCode("bound") 4386 → updateMobile 4401.
 */
public class UpdateBindingPhoneFragment extends MWPageFragment implements View.OnClickListener {
  private EditText mEtPhone;
  private EditText mEtCode;
  private TextView mTvGetCode;

  private AppPresenter mAppPresenter;
  private UserPresenter mUserPresenter;
  private Disposable mTimer;
  /**
   * Number captured at the get-code tap. The code request uses it even if the field is edited
   * during the countdown.
   */
  private String mPhone;

  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_update_binding_phone;
  }

  @Override
  protected void initView(View rootView) {
    mEtPhone = rootView.findViewById(R.id.et_phone);
    mEtCode = rootView.findViewById(R.id.et_code);
    mTvGetCode = rootView.findViewById(R.id.tv_get_code);
    mTvGetCode.setOnClickListener(this);
    rootView.findViewById(R.id.btn_binding).setOnClickListener(this);
    mAppPresenter = new AppPresenter(this, new AppModel());
    mUserPresenter = new UserPresenter(this, new UserModel());
  }

  @Override
  protected void updateViews(boolean isRefresh) {

  }

  @Override
  public void onClick(View view) {
    // The number is checked before the button id, so both buttons refuse an empty field.
    String phone = mEtPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast("请输入手机号！");
      return;
    }
    if (view.getId() == R.id.tv_get_code) {
      mPhone = phone;
      showLoadingDialog("正在发送验证码，请稍后~");
      mAppPresenter.getSign(phone);
      return;
    }
    String code = mEtCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showToast("请输入验证码！");
      return;
    }
    showLoadingDialog("正在绑定手机号，请稍后~");
    // Binds the number now in the field, which need not be the one the code was sent to.
    mUserPresenter.updateMobile(UserHelper.getInstance().getUserId(), code, phone);
  }

  @Override
  public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
    // A successful sign (4385) comes with extras, its failure without: both end up below.
    onRequestResult(requestCode, resultCode, result);
  }

  @Override
  public <T> void onRequestResult(final int requestCode, int resultCode, Result<T> result) {
    // Any other result falls through to the shared handling below, including a failed sign.
    if (requestCode == 4385 && resultCode == 0) {
      // The dialog stays open until the code request (4386) answers.
      sendCode((String) result.getData());
      return;
    }
    dismissLoadingDialog();
    handleRequestResult(resultCode, result, new OnHandleResult() {
      @Override
      public boolean onSuccess(Result result) {
        // Returning true marks the success as handled; request codes other than 4386 and 4401 get
        // no extra action.
        if (requestCode == 4386) {
          showToast("验证码已发送");
        } else if (requestCode == 4401) {
          bindSuccess((User) result.getData());
        }
        return true;
      }

      @Override
      public boolean onFail(int code, String msg) {
        // Disposing the countdown runs its doOnDispose, which re-enables the button and restores
        // the get-code text so the user can retry.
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

  /**
   * Stores the returned profile (as with the user-info query, the stored user is its expand DTO,
   * keeping the college fields it does not carry), then closes with RESULT_OK.
   */
  private void bindSuccess(User data) {
    // With no returned data or no expand DTO, the store is left unchanged, yet the toast, the
    // event and the finish still follow.
    User user = data != null ? data.getUserExpandDto() : null;
    User old = UserHelper.getInstance().getUser();
    if (user != null && old != null) {
      user.setCollege_id(old.getCollege_id());
      user.setCollege_name(old.getCollege_name());
      user.setBind_college_id(old.getBind_college_id());
      user.setBindCollegeName(old.getBindCollegeName());
      UserHelper.getInstance().update(user);
    }
    showToast("绑定成功");
    new UserUpdateEvent().post();
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }

  private void sendCode(String sign) {
    // 61 ticks: 60 at once, then one a second down to 0; the code is requested on subscribe.
    mTimer = Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS, Schedulers.io())
        .doOnSubscribe(disposable -> {
          // The button stays disabled while counting, so no second sign request can start during
          // the countdown.
          mTvGetCode.setEnabled(false);
          mAppPresenter.getPhoneCode("bound", mPhone, sign);
        })
        .map(aLong -> 60 - aLong)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnDispose(() -> {
          mTvGetCode.setEnabled(true);
          mTvGetCode.setText("获取验证码");
        })
        .subscribe(aLong -> {
          // When 0 arrives the stream completes rather than being disposed, so doOnDispose does
          // not run and this branch restores the button itself.
          if (aLong == 0) {
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText("重新发送验证码");
          } else {
            mTvGetCode.setText("重发验证码 " + aLong);
          }
        });
  }

  private void cancelTimer() {
    // mTimer is also left alone when it is already disposed, such as after the countdown has
    // completed.
    if (mTimer != null && !mTimer.isDisposed()) {
      mTimer.dispose();
      mTimer = null;
    }
  }

  @Override
  public void onDestroy() {
    // Stops the countdown before teardown so its main-thread callbacks no longer touch this page's
    // button.
    cancelTimer();
    super.onDestroy();
  }
}
