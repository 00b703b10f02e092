/*
 * Hosts the phone binding screen for a signed-in user. On first start it pushes one fragment into
 * fl_container, each with its own title: the bind-phone fragment when the user has no mobile
 * number, otherwise the unbind-phone fragment.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.xh.repository.entity.User;
import com.tellelor.venus.R;
import com.tellelor.venus.base.MWFragmentActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.fragment.mine.RemoveBindingPhoneFragment;
import com.tellelor.venus.mvp.fragment.mine.UpdateBindingPhoneFragment;

public class RemoveBindingPhoneActivity extends MWFragmentActivity {
	private User mUser;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// This is skipped on recreation, where the pushed fragment is restored. It is also skipped
		// when no one is logged in, which leaves the container empty.
		if (savedInstanceState == null && UserHelper.getInstance().isLogin()) {
			mUser = UserHelper.getInstance().getUser();
			if (TextUtils.isEmpty(mUser.getMobile())) {
				pushFragmentWithTitle(UpdateBindingPhoneFragment.class, "绑定手机号", "", false);
			} else {
				pushFragmentWithTitle(RemoveBindingPhoneFragment.class, "解绑手机号", "", false);
			}
		}
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_remove_binding_phone;
	}

	@Override
	protected int getContainerId() {
		return R.id.fl_container;
	}

	@Override
	public int getStatusBarColorResId() {
		return R.drawable.bg_status_bar_white;
	}

	@Override
	public boolean needChangeStatusBarColor() {
		return true;
	}

}
