/*
 * Binds SetPasswordActivity's status and phone labels, code and password fields, resend label and
 * complete button from the source view. Clicks on the last two go to the activity's single
 * onClick, which tells them apart by view id. view7f0a0545 and view7f0a044b hold those two
 * clickable views so that unbind can remove their listeners before clearing every field and
 * calling the base unbind.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends XHBaseActivity_ViewBinding {
	private SetPasswordActivity target;

	private View view7f0a0545;
	private View view7f0a044b;

	public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
		// The view is fetched once as a View, so the same instance fills the field and gets the
		// listener. A missing id fails with the given description.
		view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvgetCode' and method 'onClick'");
		target.mTvgetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvgetCode'", TextView.class);
		view7f0a0545 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.sbtn_complete, "field 'mBtnComplete' and method 'onClick'");
		target.mBtnComplete = Utils.castView(view, R.id.sbtn_complete, "field 'mBtnComplete'", SuperButton.class);
		view7f0a044b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SetPasswordActivity target = this.target;
		// target is nulled first, so a repeated unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvStatus = null;
		target.mTvPhone = null;
		target.mEtCode = null;
		target.mTvgetCode = null;
		target.mEtPassword = null;
		target.mBtnComplete = null;

		// The listeners are removed so these views no longer call into the activity after
		// unbinding.
		view7f0a0545.setOnClickListener(null);
		view7f0a0545 = null;
		view7f0a044b.setOnClickListener(null);
		view7f0a044b = null;

		super.unbind();
	}
}
