/*
 * Butter Knife binding that finds LiveHomeActivity's toolbar, title and refresh grid by id and
 * stores them in its fields, while the parent binding handles the base class fields.
 */
package com.tellelor.venus.mvp.activity.live;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class LiveHomeActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private LiveHomeActivity target;

  public LiveHomeActivity_ViewBinding(LiveHomeActivity target) {
    // With no view given, the search runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LiveHomeActivity_ViewBinding(LiveHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the layout or has another
    // view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    LiveHomeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRefreshRecycleView = null;

    // This class's fields are cleared first, then the parent clears the base class fields.
    super.unbind();
  }
}
