/*
 * Sets CourseChaptersFragment's mRecyclerView from the inflated view when constructed and clears
 * it in unbind. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.tellelor.venus.mvp.fragment.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelor.venus.R;

public class CourseChaptersFragment_ViewBinding implements Unbinder {
    private CourseChaptersFragment target;

    public CourseChaptersFragment_ViewBinding(CourseChaptersFragment target, View source) {
        this.target = target;

        // Throws if rv_chapters is missing from source or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chapters, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseChaptersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
