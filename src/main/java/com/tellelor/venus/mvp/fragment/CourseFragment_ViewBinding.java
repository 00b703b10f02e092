/*
 * Connects CourseFragment to its inflated layout. The constructor looks up the status bar spacer,
 * both category lists and the sticky header by id, stores them in the fragment's fields, and
 * attaches a debounced listener to the search row that forwards to onClick. unbind clears those
 * fields and detaches the listener, and a second call throws.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept so unbind can remove the listener set on the search row.
   */
  private View llSrearchView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mLeftRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'", RecyclerView.class);
    target.mRightRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mRightRvRecyclerView'", RecyclerView.class);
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
    CourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field cleanup makes any later unbind call fail the null check.
    this.target = null;

    target.mStatusBar = null;
    target.mLeftRvRecyclerView = null;
    target.mRightRvRecyclerView = null;
    target.mStickView = null;

    llSrearchView.setOnClickListener(null);
    llSrearchView = null;
  }
}
