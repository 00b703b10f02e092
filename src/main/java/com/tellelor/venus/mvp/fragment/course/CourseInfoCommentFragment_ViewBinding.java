/*
 * Assigns the comment fragment's RefreshRecycleView from the layout root, and nulls it again on
 * unbind.
 */
package com.tellelor.venus.mvp.fragment.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;

public class CourseInfoCommentFragment_ViewBinding implements Unbinder {
  private CourseInfoCommentFragment target;

  public CourseInfoCommentFragment_ViewBinding(CourseInfoCommentFragment target, View source) {
    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    CourseInfoCommentFragment target = this.target;
    // Target is cleared before the field, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
  }
}
