/*
 * Connects MyHomeWorkActivity's two annotated view fields and its title click handler to views
 * found under a source view, and undoes all of this in unbind(). The one-argument constructor uses
 * the activity window's decor view as that source. The title view is kept in a field so unbind()
 * can detach its listener.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class MyHomeWorkActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private MyHomeWorkActivity target;

  private View view7f0a05cb;

  public MyHomeWorkActivity_ViewBinding(MyHomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHomeWorkActivity_ViewBinding(final MyHomeWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_top_title, "method 'onClick'");
    view7f0a05cb = view;
    // The debouncing listener passes each accepted click on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyHomeWorkActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    view7f0a05cb.setOnClickListener(null);
    view7f0a05cb = null;

    super.unbind();
  }
}
