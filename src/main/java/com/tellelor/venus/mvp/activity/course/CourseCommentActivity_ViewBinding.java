/*
 * Binds the activity's MultiStateView and RefreshRecycleView fields from a source view and routes
 * clicks on the add-comment view to CourseCommentActivity.onClick through ButterKnife's debounced
 * listener. The one-argument constructor uses the window's decor view as source. unbind reverses
 * all of this and may run only once.
 */
package com.tellelor.venus.mvp.activity.course;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseCommentActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseCommentActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view7f0a0504;

  public CourseCommentActivity_ViewBinding(CourseCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommentActivity_ViewBinding(final CourseCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the view is missing or of another
    // type.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_add_comment, "method 'onClick'");
    view7f0a0504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCommentActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    view7f0a0504.setOnClickListener(null);
    view7f0a0504 = null;

    // The base binding clears its own views after this class's.
    super.unbind();
  }
}
