/*
 * Binds SettingActivity's three clickable views (account management, password and exit) to its
 * onClick method, and detaches them again on unbind. Each listener is a DebouncingOnClickListener,
 * so a burst of repeated taps reaches onClick only once. The views are kept in fields so that
 * unbind can clear their listeners.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private SettingActivity target;

  private View view7f0a0502;

  private View view7f0a056c;

  private View view7f0a00d2;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for lookups, so all three ids must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_account_management, "method 'onClick'");
    view7f0a0502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_password, "method 'onClick'");
    view7f0a056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails immediately instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a0502.setOnClickListener(null);
    view7f0a0502 = null;
    view7f0a056c.setOnClickListener(null);
    view7f0a056c = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
