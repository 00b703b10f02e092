/*
 * Lets a signed-in user remove one account binding, passed in the launching intent under the key
 * "binding", after confirming with a password. initViews sets up the share model, the user and the
 * presenter. onClick sends the unbinding request through UserPresenter. onRequestResult handles
 * the reply by clearing the local authorization for that binding's platform, returning RESULT_OK
 * and finishing. The share model also receives activity results and is released in onDestroy.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.app.Activity;
import android.content.Intent;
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
import com.xh.repository.entity.MWBinding;
import com.xh.repository.entity.User;
import com.xh.repository.net.Result;
import com.xh.ushare.UShareModel;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;

public class RemoveBindingActivity extends XHBaseActivity {
	@BindView(R.id.et_pwd)
	EditText mEtPwd;
	@BindView(com.xh.venus.R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.btn_unbinding)
	SuperButton mBtnUnBinding;
	private MWBinding mBinding;
	private User mUser;
	private UserPresenter mUserPresenter;
	private UShareModel mShareModel;
	/**
	 * Enables the unbind button only for a trimmed password of at least six characters: "12345"
	 * leaves it disabled and "123456" enables it. It runs only on text changes, so before any
	 * typing the button keeps whatever state it started with.
	 */
	final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			String pwd = mEtPwd.getText().toString().trim();
			if (TextUtils.isEmpty(pwd) || pwd.length() <= 5) {
				mBtnUnBinding.setEnabled(false);
			} else {
				mBtnUnBinding.setEnabled(true);
			}
		}
	};

	@Override
	protected void initViews(Bundle savedInstanceState) {
		mBinding = getIntent().getParcelableExtra("binding");
		setToolbarAndTitle("解除绑定");
		if (UserHelper.getInstance().isLogin()) {
			// Without a login or a binding none of these fields is set, so mUserPresenter stays
			// null and onClick does nothing.
			if (mBinding != null) {
				mShareModel = new UShareModel(this);
				mShareModel.initAuth();
				mUser = UserHelper.getInstance().getUser();
				mUserPresenter = new UserPresenter(this, new UserModel());
				initContentView();
			}
		}
		mEtPwd.addTextChangedListener(mSimpleTextWatcher);
	}

	/**
	 * Shows the real name when present, otherwise the mobile number; if both are empty the name
	 * view keeps its existing text.
	 */
	private void initContentView() {
		String realname = mUser.getRealname();
		String mobile = mUser.getMobile();
		if (!TextUtils.isEmpty(realname)) {
			mTvName.setText(realname);
		} else {
			if (!TextUtils.isEmpty(mobile)) {
				mTvName.setText(mobile);
			}
		}
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_remove_binding;
	}

	@Override
	public int getStatusBarColorResId() {
		return R.drawable.bg_status_bar_white;
	}

	@Override
	public boolean needChangeStatusBarColor() {
		return true;
	}

	@OnClick(R.id.btn_unbinding)
	public void onClick(View v) {
		// mUserPresenter is set in the same branch as mUser and mBinding, so a non-null presenter
		// means both are available below.
		if (mUserPresenter == null) {
			return;
		}
		String password = mEtPwd.getText().toString().trim();
		showLoadingDialog("解绑中，请稍后~");
		mUserPresenter.unBundling(mUser.getId(), mBinding.getId(), password);
	}

	@Override
	public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
		super.onRequestResult(requestCode, resultCode, result);
		if (requestCode == 4399) {
			dismissLoadingDialog();
			handleRequestResult(resultCode, result, new OnHandleResult<String>() {
				@Override
				public boolean onSuccess(Result<String> result) {
					// Maps the profile type to the platform authorization to delete. Any other
					// type deletes nothing but still shows the message and finishes with
					// RESULT_OK.
					String profiletype = mBinding.getProfiletype();
					if (profiletype.equals("QQ")) {
						mShareModel.deleteOauth2QQ();
					} else if (profiletype.equals("WEIXIN")) {
						mShareModel.deleteOauth2Weixin();
					} else if (profiletype.equals("SINA")) {
						mShareModel.deleteOauth2Sina();

					}
					Toast.makeText(RemoveBindingActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
					setResult(Activity.RESULT_OK);
					RemoveBindingActivity.this.finish();
					return true;
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mShareModel.setShareActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mShareModel != null) {
			mShareModel.release();
		}
	}

}
