/*
 * Finds PackageCourseListActivity's refresh list view in the layout on top of the
 * XHBaseActivity_ViewBinding bindings, and clears it again on unbind.
 */
package com.tellelor.venus.mvp.activity.course;

import android.view.View;

import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class PackageCourseListActivity_ViewBinding extends XHBaseActivity_ViewBinding
{
	private PackageCourseListActivity target;
	
  	public PackageCourseListActivity_ViewBinding(PackageCourseListActivity target)
	{
  		// Uses the activity's window decor view as the root to search.
  		this(target, target.getWindow().getDecorView());
  	}

  	public PackageCourseListActivity_ViewBinding(PackageCourseListActivity target, View source)
	{
  		super(target, source);
  		this.target = target;
  		target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container,
  				"field 'mRefreshRecycleView'", RefreshRecycleView.class);
	}
	
	@Override
  	public void unbind()
	{
  		PackageCourseListActivity target = this.target;
  		// A second unbind throws; target is cleared before the field, so the check trips on the
  		// next call.
  		if (target == null)
		{
  			throw new IllegalStateException("Bindings already cleared.");
  		}
  		this.target = null;
		target.mRefreshRecycleView = null;
		super.unbind();
	}
}
