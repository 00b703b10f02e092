/*
 * Connects MyQuestionActivity's annotated fields and title click to the views under a given root.
 * Both views are looked up as required, and the title gets a debouncing listener that forwards to
 * the activity's onClick. unbind reverses all of this and may run only once, because a second call
 * throws.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class MyQuestionActivity_ViewBinding extends XHBaseActivity_ViewBinding {

  private MyQuestionActivity target;

  private View topTitleView;

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    View view;
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_top_title, "method 'onClick'");
    topTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    // Clearing target first makes any later unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    topTitleView.setOnClickListener(null);
    topTitleView = null;

    super.unbind();
  }
}
