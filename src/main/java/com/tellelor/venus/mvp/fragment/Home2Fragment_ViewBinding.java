/*
 * Connects Home2Fragment to its inflated layout. The constructor looks up the status bar spacer,
 * the unread count text, the refreshable list and the tab layout by id and stores them in the
 * fragment's fields. It then attaches debounced click listeners to the search, message and history
 * views. All three listeners forward to the same fragment onClick, which has to tell them apart by
 * view id. unbind clears the fields and detaches all three listeners, and it can run only once.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;
import com.tellelor.venus.widget.MWHome2TabLayout;

public class Home2Fragment_ViewBinding implements Unbinder {
  private Home2Fragment target;

  /**
   * Each clickable view is kept in its own field because unbind must detach every listener it
   * attached.
   */
  private View llSrearchView;

  private View rlMessageView;

  private View rlHistoryView;

  public Home2Fragment_ViewBinding(final Home2Fragment target, View source) {
    this.target = target;

    // One local variable is reused for the three clickable views; each one is copied into its own
    // field before the variable is reassigned.
    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mTvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'mTvUnreadNum'", TextView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabLayout'", MWHome2TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    llSrearchView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClick'");
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Home2Fragment target = this.target;
    // The null check on target makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mTvUnreadNum = null;
    target.mRefreshRecycleView = null;
    target.mTabLayout = null;

    // Removing the listeners keeps the views from calling back into a fragment whose bindings have
    // been cleared.
    llSrearchView.setOnClickListener(null);
    llSrearchView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
  }
}
