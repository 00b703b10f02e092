/*
 * Wires TsukkomiActivity's ButterKnife fields and its click handler. The constructor finds the two
 * EditText views and the submit button in the source view, stores them on the activity, and routes
 * button clicks through a DebouncingOnClickListener to onClickView. unbind reverses this: it nulls
 * the fields, detaches the listener, then lets the superclass release its own bindings.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class TsukkomiActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private TsukkomiActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same button it was set on.
   */
  private View sbtnFeedbackView;

  public TsukkomiActivity_ViewBinding(TsukkomiActivity target) {
    // Binding against the window's decor view makes the whole activity layout the search root.
    this(target, target.getWindow().getDecorView());
  }

  public TsukkomiActivity_ViewBinding(final TsukkomiActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sbtn_feedback, "method 'onClickView'");
    sbtnFeedbackView = view;
    // The debouncing listener suppresses rapid repeat clicks, which limits duplicate feedback
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TsukkomiActivity target = this.target;
    // A second unbind call throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtNumber = null;

    sbtnFeedbackView.setOnClickListener(null);
    sbtnFeedbackView = null;

    // Called last, so the base class unbinds after this subclass's views are released.
    super.unbind();
  }
}
