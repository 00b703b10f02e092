/*
 * Binds HomeFragment's views from a source view: the status bar, unread-count text, refresh list
 * and tab layout go into the fragment's fields, and clicks on the search, message and history
 * views are routed to the fragment's onClick. The three clicked views are kept in fields so that
 * unbind can detach their listeners, and unbind clears everything once, throwing if it is called
 * again.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;
import com.tellelor.venus.widget.MWHomeTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view7f0903fa;

  private View view7f09049d;

  private View view7f090486;

  /**
   * Each lookup throws if the id is missing from source, so the layout must contain all seven ids;
   * the one local view is reused for each clickable view before it is stored in its field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mTvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'mTvUnreadNum'", TextView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabLayout'", MWHomeTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    view7f0903fa = view;
    // The debouncing listener drops rapid repeat clicks, and all three views pass the clicked view
    // to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view7f09049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClick'");
    view7f090486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Target is nulled before anything else, so a second call fails here instead of on the already
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mTvUnreadNum = null;
    target.mRefreshRecycleView = null;
    target.mTabLayout = null;

    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f09049d.setOnClickListener(null);
    view7f09049d = null;
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
  }
}
