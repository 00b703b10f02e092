package com.tellelor.venus.mvp.fragment.organization;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;

public class OrganizationCourseChildFragment_ViewBinding implements Unbinder {
    private OrganizationCourseChildFragment target;

    public OrganizationCourseChildFragment_ViewBinding(OrganizationCourseChildFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type. msv's id
        // comes from com.xh.venus.R and the list's id from com.tellelor.venus.R.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        OrganizationCourseChildFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msv = null;
        target.mRefreshRecycleView = null;
    }
}
