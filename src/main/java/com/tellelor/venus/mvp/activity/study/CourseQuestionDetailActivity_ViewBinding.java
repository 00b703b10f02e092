/*
 * Binds CourseQuestionDetailActivity's views for ButterKnife. The constructor stores the reply
 * list container in the activity's field and puts a debounced click listener on the add-comment
 * view that forwards to onClick. unbind reverses both and may run only once; a second call throws
 * IllegalStateException.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseQuestionDetailActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseQuestionDetailActivity target;

  private View view7f0a0504;

  public CourseQuestionDetailActivity_ViewBinding(CourseQuestionDetailActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CourseQuestionDetailActivity_ViewBinding(final CourseQuestionDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The string names the field for the error raised when the view is missing.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onClick'");
    // Kept so unbind can remove the listener again.
    view7f0a0504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseQuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    view7f0a0504.setOnClickListener(null);
    view7f0a0504 = null;

    super.unbind();
  }
}
