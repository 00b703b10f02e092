/*
 * Binds the activity's views for ButterKnife. The constructor looks up the toolbar, title and list
 * views by id, throwing if a required view is missing, and routes the list button through a
 * debouncing listener to the activity's onClick. unbind clears these fields and the listener; a
 * second call throws.
 */
package com.tellelor.venus.mvp.activity.course.download;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class DownloadVideoActivity_ViewBinding extends XHBaseActivity_ViewBinding {

    private DownloadVideoActivity target;

    /**
     * Kept so unbind can detach the button's click listener.
     */
    private View btnList;

    public DownloadVideoActivity_ViewBinding(DownloadVideoActivity activity) {
        // Uses the window's decor view as the root for all lookups.
        this(activity, activity.getWindow().getDecorView());
    }

    public DownloadVideoActivity_ViewBinding(final DownloadVideoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_list, "method 'onClick'");
        btnList = view;
        // The debouncing listener ignores clicks that follow too closely on a previous one, so
        // repeated taps do not open the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadVideoActivity target = this.target;
        // target is null after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRvVideo = null;

        btnList.setOnClickListener(null);
        btnList = null;

        // The parent's bindings are cleared only after this class's own fields.
        super.unbind();
    }
}
