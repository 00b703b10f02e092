/*
 * Binds the note screen's views to its fields. It finds the comment field, publish button, public
 * checkbox and image grid by id under the source view, which is the window's decor view by
 * default. A click on the publish button is routed through a debouncing listener to onClick.
 * unbind clears these fields and the click listener, then calls the parent class's unbind. Calling
 * unbind a second time throws IllegalStateException, because target has already been set to null.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseNotesPublishActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseNotesPublishActivity target;

  private View tvPutView;

  public CourseNotesPublishActivity_ViewBinding(CourseNotesPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseNotesPublishActivity_ViewBinding(final CourseNotesPublishActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_put, "field 'mTvPut' and method 'onClick'");
    target.mTvPut = Utils.castView(view, R.id.tv_put, "field 'mTvPut'", TextView.class);
    tvPutView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one already handled, so
    // fast repeated taps do not start publishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCkbPublic = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCkbPublic'", CheckBox.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseNotesPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mTvPut = null;
    target.mCkbPublic = null;
    target.mRvImg = null;

    tvPutView.setOnClickListener(null);
    tvPutView = null;

    super.unbind();
  }
}
