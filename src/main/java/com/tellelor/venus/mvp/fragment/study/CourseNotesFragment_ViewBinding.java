/*
 * Binds CourseNotesFragment's RefreshRecycleView field to the rcl_container view, and clears it
 * again on unbind.
 */
package com.tellelor.venus.mvp.fragment.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;

public class CourseNotesFragment_ViewBinding implements Unbinder {
  private CourseNotesFragment target;

  @UiThread
  public CourseNotesFragment_ViewBinding(CourseNotesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up rcl_container in source and casts it. The field name in the
    // string is used only in its error message.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseNotesFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
  }
}
