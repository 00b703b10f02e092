/*
 * Binds the publish screen's views to fields of CourseWorkPublishActivity, and routes taps on the
 * submit button to its onClick method. All lookups are required, so a missing id or wrong class
 * fails at bind time. The submit view is kept so that unbind can remove its listener. unbind must
 * run at most once; it clears the fields and the listener before the base class teardown.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseWorkPublishActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseWorkPublishActivity target;

  /**
   * This reference keeps the submit view reachable after its field is nulled, so that its listener
   * can be removed.
   */
  private View btnSubmitView;

  @UiThread
  public CourseWorkPublishActivity_ViewBinding(CourseWorkPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWorkPublishActivity_ViewBinding(CourseWorkPublishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // The button is looked up once, then used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSbtnSubmit' and method 'onClick'");
    target.mSbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSbtnSubmit'", SuperButton.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before it re-enables, which
    // limits duplicate submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvTeacherContent = Utils.findRequiredViewAsType(source, R.id.tv_teacher_content, "field 'mTvTeacherContent'", TextView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'mTvCourseName'", WebView.class);
    target.mTvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_coursedesc, "field 'mTvCourseDesc'", TextView.class);
    target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseWorkPublishActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mSbtnSubmit = null;
    target.mTvTeacherContent = null;
    target.mTvTeacherName = null;
    target.mTvCourseName = null;
    target.mTvCourseDesc = null;
    target.mTvPut = null;
    target.mRvImg = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
