/*
 * Attaches the fragment's RefreshRecycleView field from the inflated layout by id and clears it
 * again on unbind; a second unbind throws IllegalStateException.
 */
package com.tellelor.venus.mvp.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;

public class MainHomeMultipleListFragment_ViewBinding implements Unbinder {
    private MainHomeMultipleListFragment target;

    public MainHomeMultipleListFragment_ViewBinding(MainHomeMultipleListFragment target, View source) {
        this.target = target;

        // Throws if rcl_container is missing or is not a RefreshRecycleView, so the layout must
        // contain it.
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        MainHomeMultipleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;
    }
}
