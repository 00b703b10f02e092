/*
 * Wires IntegralMainActivity's record row and rule row to the activity's onClick through debounced
 * listeners, and assigns no activity fields. The base binding runs first. The two rows are kept
 * here so unbind can detach their listeners before the base binding is released.
 */
package com.tellelor.venus.mvp.activity.mine.integral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public final class IntegralMainActivity_ViewBinding extends XHBaseActivity_ViewBinding {

  private IntegralMainActivity target;

  private View mRlIntegralRecordView;

  private View mRlIntegralRuleView;

  /**
   * The decor view root lets both rows be found anywhere in the window.
   */
  public IntegralMainActivity_ViewBinding(IntegralMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralMainActivity_ViewBinding(final IntegralMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The row has no field in the activity. It only needs to exist in the layout, or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.rl_integral_record, "method 'onClick'");
    mRlIntegralRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral_rule, "method 'onClick'");
    mRlIntegralRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralMainActivity target = this.target;
    // The null check makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the activity reference that each anonymous listener captured.
    mRlIntegralRecordView.setOnClickListener(null);
    mRlIntegralRecordView = null;
    mRlIntegralRuleView.setOnClickListener(null);
    mRlIntegralRuleView = null;

    super.unbind();
  }
}
