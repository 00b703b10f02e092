/*
 * Binds the six view fields of HomeClassifyListActivity from the given root view, which is the
 * window decor view when only the activity is passed, and nulls them again in unbind. Each lookup
 * goes through ButterKnife's findRequiredViewAsType, which throws an exception naming the field
 * when the id is missing or the view has a different type. The msv id comes from the com.xh.venus
 * R class, not the app's own R.
 */
package com.tellelor.venus.mvp.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class HomeClassifyListActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private HomeClassifyListActivity target;

  @UiThread
  public HomeClassifyListActivity_ViewBinding(HomeClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeClassifyListActivity_ViewBinding(HomeClassifyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    HomeClassifyListActivity target = this.target;
    // unbind can run only once. target is cleared on the first call, so a second call throws
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRvClassify = null;
    target.mRvType = null;
    target.msv = null;
    target.mRefreshRecycleView = null;

    // The base binding is released only after this class's own fields have been cleared.
    super.unbind();
  }
}
