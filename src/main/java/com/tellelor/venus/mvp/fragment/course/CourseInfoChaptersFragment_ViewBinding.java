/*
 * Binds the chapters fragment's RecyclerView from the given layout root, and releases it on
 * unbind.
 */
package com.tellelor.venus.mvp.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelor.venus.R;

public class CourseInfoChaptersFragment_ViewBinding implements Unbinder {
  private CourseInfoChaptersFragment target;

  public CourseInfoChaptersFragment_ViewBinding(CourseInfoChaptersFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chapters, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInfoChaptersFragment target = this.target;
    // Unbinding twice hits the null target and throws, so callers must unbind each binding just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
