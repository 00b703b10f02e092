/*
 * Wires UpdatePwdActivity's ButterKnife fields and its completion handler. The constructor finds
 * the old-password and two new-password EditText views and the complete button in the source view,
 * assigns them to the activity, and sends button clicks through a DebouncingOnClickListener to
 * onClick. unbind nulls those fields, detaches the listener and clears its own references, then
 * calls the superclass so its bindings are released too.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class UpdatePwdActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a repeated call.
   */
  private UpdatePwdActivity target;

  /**
   * Remembered so unbind can remove the listener from the exact button it was set on.
   */
  private View sbtnCompleteView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the root, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or is not an
    // EditText.
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPwd2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sbtn_complete, "method 'onClick'");
    sbtnCompleteView = view;
    // Debouncing suppresses rapid repeat taps, so one burst of taps does not start several resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Calling unbind twice throws rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPwd = null;
    target.mEtPwd = null;
    target.mEtPwd2 = null;

    sbtnCompleteView.setOnClickListener(null);
    sbtnCompleteView = null;

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
