/*
 * Connects Study2Fragment's annotated fields and its onClick method to views found under the given
 * root view. The constructor looks up each required view by id and assigns it to the fragment's
 * field. It also attaches a DebouncingOnClickListener to each of the five shortcut views, and that
 * listener forwards every tap to target.onClick. The shortcut views are kept in fields so that
 * unbind can detach their listeners. unbind clears the fragment's view fields and succeeds only
 * once.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellelor.venus.R;

public class Study2Fragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, so a second unbind finds null and throws.
	 */
	private Study2Fragment target;

	private View view7f0a021c;
	private View view7f0a0570;
	private View view7f0a0593;
	private View view7f0a053c;
	private View view7f0a05dc;

	public Study2Fragment_ViewBinding(final Study2Fragment target, View source) {
		this.target = target;

		// One local is reused for each shortcut view before that view is stored in its own field.
		View view;
		target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
		target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
		// msv is looked up with an id from com.xh.venus.R while the other views use
		// com.tellelor.venus.R, matching the fragment's own annotation.
		target.msv = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.msv, "field 'msv'", MultiStateView.class);
		target.mLlLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'mLlLive'", LinearLayout.class);
		target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRvLive'", RecyclerView.class);
		target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'mLlCourse'", LinearLayout.class);
		target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
		view7f0a021c = view;
		// Every shortcut forwards to the same onClick, which tells the views apart by their id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_note, "method 'onClick'");
		view7f0a0570 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
		view7f0a0593 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_exam, "method 'onClick'");
		view7f0a053c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_work, "method 'onClick'");
		view7f0a05dc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		Study2Fragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before anything else makes any later unbind fail at the check above.
		this.target = null;

		target.mStatusBar = null;
		target.srl = null;
		target.msv = null;
		target.mLlLive = null;
		target.mRvLive = null;
		target.mLlCourse = null;
		target.mRvCourse = null;

		// Detaching each listener drops its hold on the fragment through the captured target.
		view7f0a021c.setOnClickListener(null);
		view7f0a021c = null;
		view7f0a0570.setOnClickListener(null);
		view7f0a0570 = null;
		view7f0a0593.setOnClickListener(null);
		view7f0a0593 = null;
		view7f0a053c.setOnClickListener(null);
		view7f0a053c = null;
		view7f0a05dc.setOnClickListener(null);
		view7f0a05dc = null;
	}
}
