/*
 * Connects MyNotesActivity's two annotated view fields to views found under a source view and
 * clears them in unbind(). The one-argument constructor uses the activity window's decor view as
 * that source. No click handlers are bound here.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class MyNotesActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private MyNotesActivity target;

  public MyNotesActivity_ViewBinding(MyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyNotesActivity_ViewBinding(MyNotesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    MyNotesActivity target = this.target;
    // Calling unbind() twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
