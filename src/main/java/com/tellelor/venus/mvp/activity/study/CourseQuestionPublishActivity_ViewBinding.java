/*
 * Connects CourseQuestionPublishActivity's layout to its fields: it looks up the comment box, send
 * button and image grid by id, stores them on the activity and routes send-button taps to the
 * activity's onClick through a debouncing listener. unbind reverses this and may run only once.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseQuestionPublishActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseQuestionPublishActivity target;

  private View mTvPutView;

  public CourseQuestionPublishActivity_ViewBinding(CourseQuestionPublishActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourseQuestionPublishActivity_ViewBinding(CourseQuestionPublishActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_put, "field 'mTvPut' and method 'onClick'");
    target.mTvPut = Utils.castView(view, R.id.tv_put, "field 'mTvPut'", TextView.class);
    mTvPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseQuestionPublishActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mTvPut = null;
    target.mRvImg = null;

    // The listener captures the activity, so it is detached to stop the button calling into the
    // released screen.
    mTvPutView.setOnClickListener(null);
    mTvPutView = null;

    super.unbind();
  }
}
