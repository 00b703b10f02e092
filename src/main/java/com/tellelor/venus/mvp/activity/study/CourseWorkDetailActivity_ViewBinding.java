/*
 * Binds the course-work detail screen's layout views to fields of CourseWorkDetailActivity by id,
 * and clears them on unbind. The one-argument constructor searches the window's decor view, so it
 * works only once the activity's content view is set. Each lookup is required, so a missing id or
 * a view of the wrong class fails at bind time. unbind nulls this class's fields first and then
 * calls super.unbind, so the base bindings are cleared last.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseWorkDetailActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseWorkDetailActivity target;

  @UiThread
  public CourseWorkDetailActivity_ViewBinding(CourseWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWorkDetailActivity_ViewBinding(CourseWorkDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTeacherContent = Utils.findRequiredViewAsType(source, R.id.tv_teacher_content, "field 'mTvTeacherContent'", TextView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'mTvCourseName'", WebView.class);
    target.mTvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_coursedesc, "field 'mTvCourseDesc'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseWorkDetailActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvTeacherContent = null;
    target.mTvTeacherName = null;
    target.mTvCourseName = null;
    target.mTvCourseDesc = null;
    target.mRvImg = null;

    // Calling the parent last keeps teardown in the reverse order of binding, since the
    // constructor called super first.
    super.unbind();
  }
}
