/*
 * Binds CourseNotesDetailActivity's five view fields to views found in a given tree, the
 * activity's decor view by default. Construction fails with an exception if any id is missing or
 * has the wrong type. unbind clears those fields and then the base class's bindings; a second call
 * throws because target is already null.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseNotesDetailActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseNotesDetailActivity target;

  public CourseNotesDetailActivity_ViewBinding(CourseNotesDetailActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CourseNotesDetailActivity_ViewBinding(CourseNotesDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseNotesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mRvImages = null;

    super.unbind();
  }
}
