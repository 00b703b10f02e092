/*
 * Binds the MultiStateView with id msv into OrganizationsManageActivity on construction and clears
 * it on unbind. By default the view is looked up under the window's decor view.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class OrganizationsManageActivity_ViewBinding extends XHBaseActivity_ViewBinding {
	private OrganizationsManageActivity target;

	public OrganizationsManageActivity_ViewBinding(OrganizationsManageActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public OrganizationsManageActivity_ViewBinding(OrganizationsManageActivity target, View source) {
		super(target, source);

		this.target = target;

		target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
	}

	@Override
	public void unbind() {
		OrganizationsManageActivity target = this.target;
		// target is nulled on the first call, so a second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.msv = null;

		super.unbind();
	}
}
