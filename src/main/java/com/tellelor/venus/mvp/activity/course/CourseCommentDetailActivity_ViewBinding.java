/*
 * Binds the activity's msv and mRefreshRecycleView fields to views found in the source view, and
 * routes clicks on tv_add_comment to the activity's onClick through a debouncing listener; unbind
 * clears both.
 */
package com.tellelor.venus.mvp.activity.course;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseCommentDetailActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseCommentDetailActivity target;

  private View view7f0a0504;

  public CourseCommentDetailActivity_ViewBinding(CourseCommentDetailActivity target) {
    // The window's decor view is the root that every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommentDetailActivity_ViewBinding(final CourseCommentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    // findRequiredView fails if the view is missing, so the layout must contain tv_add_comment.
    view7f0a0504 = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_add_comment, "method 'onClick'");
    view7f0a0504.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCommentDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    // The listener is removed so the view no longer refers to the activity.
    view7f0a0504.setOnClickListener(null);
    view7f0a0504 = null;

    super.unbind();
  }
}
