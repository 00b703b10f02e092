/*
 * Opens the organization management screen for the signed-in user by pushing one of two fragments
 * into the layout's container. The choice is made once, in initViews, from the bound college id of
 * the user held by UserHelper. With no user, the activity finishes at once. The layout, container
 * and status bar values come from the overrides below, which the MWFragmentActivity base queries.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.xh.repository.entity.User;
import com.xh.venus.R;
import com.tellelor.venus.base.MWFragmentActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.fragment.mine.organizations.OrganizationsActivationFragment;
import com.tellelor.venus.mvp.fragment.mine.organizations.OrganizationsUnboundFragment;

public class OrganizationsManageActivity extends MWFragmentActivity {
	@BindView(R.id.msv)
	MultiStateView msv;

	private User mUser;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		mUser = UserHelper.getInstance().getUser();
		if (mUser != null) {
			int collegeId = mUser.getBind_college_id();
			// This runs only on a fresh start, because after recreation the fragment manager
			// restores the fragment already pushed, and pushing again would stack a second copy.
			if (savedInstanceState == null) {
				// A college id of 0 selects the activation fragment; any other value, for example
				// 12, selects the unbound fragment.
				if (collegeId == 0) {
					pushFragmentWithTitle(OrganizationsActivationFragment.class, "", "", false);
				} else {
					pushFragmentWithTitle(OrganizationsUnboundFragment.class, "", "", false);
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected int attachLayoutRes() {
		return com.tellelor.venus.R.layout.activity_organizations_manage;
	}

	@Override
	protected int getContainerId() {
		return com.tellelor.venus.R.id.fl_container;
	}

	@Override
	public int getStatusBarColorResId() {
		return com.tellelor.venus.R.drawable.bg_status_bar_white;
	}

	@Override
	public boolean needChangeStatusBarColor() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
