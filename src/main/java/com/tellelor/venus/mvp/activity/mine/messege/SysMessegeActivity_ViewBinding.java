/*
 * Binds SysMessegeActivity's tab layout and view pager, and attaches no click handlers. unbind
 * nulls both fields and then lets the base binding clear its own. It throws if the bindings were
 * already cleared.
 */
package com.tellelor.venus.mvp.activity.mine.messege;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class SysMessegeActivity_ViewBinding extends XHBaseActivity_ViewBinding {

  private SysMessegeActivity target;

  /**
   * The decor view root lets both views be found anywhere in the window.
   */
  public SysMessegeActivity_ViewBinding(SysMessegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SysMessegeActivity_ViewBinding(SysMessegeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils
        .findRequiredViewAsType(source, R.id.stl_messege, "field 'mTabLayout'",
            SlidingTabLayout.class);
    // vp is read from com.xh.venus.R, matching the activity's @BindView id.
    target.mViewPager = Utils
        .findRequiredViewAsType(source, com.xh.venus.R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SysMessegeActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
