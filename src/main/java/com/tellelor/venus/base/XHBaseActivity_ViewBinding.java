/*
 * Butter Knife style binding. It sets the target's mToolbar from the view with id toolbar, leaves
 * it null when the view is absent, and clears it on unbind.
 */
package com.tellelor.venus.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelor.venus.R;

/**
 * Binds XHBaseActivity's toolbar. It is optional: not every layout has one.
 */
public class XHBaseActivity_ViewBinding implements Unbinder {
  private XHBaseActivity target;

  public XHBaseActivity_ViewBinding(XHBaseActivity target) {
    // With no explicit root, the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public XHBaseActivity_ViewBinding(XHBaseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XHBaseActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
