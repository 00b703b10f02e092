/*
 * Wires RemoveBindingActivity's password field, name label and unbind button from the source view,
 * and routes button clicks to the activity's onClick. The button view is kept in view7f0a00db so
 * that unbind can detach its listener. unbind then clears every bound field and the base bindings.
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

public class RemoveBindingActivity_ViewBinding extends XHBaseActivity_ViewBinding {
	private RemoveBindingActivity target;

	private View view7f0a00db;

	public RemoveBindingActivity_ViewBinding(RemoveBindingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public RemoveBindingActivity_ViewBinding(final RemoveBindingActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
		target.mTvName = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.tv_name, "field 'mTvName'", TextView.class);
		// The button is looked up as a plain View first, so the same instance both fills
		// mBtnUnBinding and takes the click listener. A missing view fails here with the given
		// description.
		view = Utils.findRequiredView(source, R.id.btn_unbinding, "field 'mBtnUnBinding' and method 'onClick'");
		target.mBtnUnBinding = Utils.castView(view, R.id.btn_unbinding, "field 'mBtnUnBinding'", SuperButton.class);
		view7f0a00db = view;
		// The debouncing listener drops repeated clicks, which limits duplicate unbinding requests
		// from fast taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RemoveBindingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEtPwd = null;
		target.mTvName = null;
		target.mBtnUnBinding = null;

		view7f0a00db.setOnClickListener(null);
		view7f0a00db = null;

		super.unbind();
	}
}
