/*
 * Connects StudyFragment's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up the status-bar spacer, the multi-state view and the course list, and wires
 * five buttons to target.onClick through debouncing listeners. unbind reverses this: it clears the
 * fields, detaches each listener and drops its stored view, and it can run only once.
 */
package com.tellelor.venus.mvp.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;

public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later call uses this to detect that the bindings are already
     * cleared.
     */
    private StudyFragment target;

    /**
     * Each button view is kept so unbind can remove its listener.
     */
    private View view7f0a021c;
    private View view7f0a0570;
    private View view7f0a0593;
    private View view7f0a053c;
    private View view7f0a05dc;

    public StudyFragment_ViewBinding(final StudyFragment target, View source) {
        this.target = target;

        // findRequiredView throws with the field's name if the id is missing from the layout.
        target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
        // Looked up with the id from com.xh.venus.R, matching the field's annotation.
        target.msv = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.msv, "field 'msv'", MultiStateView.class);
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);

        view7f0a021c = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
        // DebouncingOnClickListener ignores a tap that comes right after another, so a quick
        // double tap starts one screen.
        view7f0a021c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view7f0a0570 = Utils.findRequiredView(source, R.id.tv_note, "method 'onClick'");
        view7f0a0570.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view7f0a0593 = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
        view7f0a0593.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view7f0a053c = Utils.findRequiredView(source, R.id.tv_exam, "method 'onClick'");
        view7f0a053c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view7f0a05dc = Utils.findRequiredView(source, R.id.tv_work, "method 'onClick'");
        view7f0a05dc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StudyFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.msv = null;
        target.mRefreshRecycleView = null;

        // Listeners are removed before the references are dropped, so the buttons stop calling
        // into the fragment.
        view7f0a021c.setOnClickListener(null);
        view7f0a021c = null;
        view7f0a0570.setOnClickListener(null);
        view7f0a0570 = null;
        view7f0a0593.setOnClickListener(null);
        view7f0a0593 = null;
        view7f0a053c.setOnClickListener(null);
        view7f0a053c = null;
        view7f0a05dc.setOnClickListener(null);
        view7f0a05dc = null;
    }
}
