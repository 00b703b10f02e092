/*
 * Connects Course2Fragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches a debounced listener to the search row that
 * forwards to the fragment's onClick. unbind clears those fields and the listener, and it can run
 * only once per binding.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.tellelor.venus.R;

public class Course2Fragment_ViewBinding implements Unbinder {
  private Course2Fragment target;

  /**
   * Kept so unbind can detach the click listener it attached.
   */
  private View llSrearchView;

  public Course2Fragment_ViewBinding(final Course2Fragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mRightRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mRightRvRecyclerView'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.msv, "field 'msv'", MultiStateView.class);
    target.mStickView = Utils.findRequiredView(source, R.id.stick_header, "field 'mStickView'");
    View view = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    llSrearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Course2Fragment target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mRightRvRecyclerView = null;
    target.msv = null;
    target.mStickView = null;

    llSrearchView.setOnClickListener(null);
    llSrearchView = null;
  }
}
