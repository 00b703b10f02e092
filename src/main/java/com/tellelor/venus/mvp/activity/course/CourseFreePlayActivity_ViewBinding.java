/*
 * Connects CourseFreePlayActivity to its layout: it fills the title, player and list fields and
 * sends clicks on the root view to the activity's onClick, and unbind undoes each of these steps.
 */
package com.tellelor.venus.mvp.activity.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.delicious.player.media.XHPlayerView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CourseFreePlayActivity_ViewBinding extends XHBaseActivity_ViewBinding {
    private CourseFreePlayActivity target;

    private View rootView;

    public CourseFreePlayActivity_ViewBinding(CourseFreePlayActivity target) {
        // Uses the window's decor view as the root that the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public CourseFreePlayActivity_ViewBinding(final CourseFreePlayActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout that
        // does not match fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mPlayView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayView'", XHPlayerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'mRecyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        rootView = view;
        // DebouncingOnClickListener drops quick repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CourseFreePlayActivity target = this.target;
        if (target == null) {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mPlayView = null;
        target.mRecyclerView = null;

        rootView.setOnClickListener(null);
        rootView = null;

        super.unbind();
    }
}
