/*
 * Binds the views, colours and click handlers of FavsActivity to a root view and releases them in
 * unbind. The MultiStateView id is taken from com.xh.venus.R, while every other id and colour is
 * qualified with com.tellelor.venus.R. The edit, check-all and delete views are stored in their
 * fields and also get DebouncingOnClickListeners that forward to onClick. Their View references
 * are kept so that unbind can detach those listeners.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class FavsActivity_ViewBinding extends XHBaseActivity_ViewBinding {
    private FavsActivity target;

    private View view7f0a0537;
    private View view7f0a0516;
    private View view7f0a0527;

    public FavsActivity_ViewBinding(FavsActivity target) {
        // The decor view is used as the root, so the activity's content view must be set before
        // binding. Every lookup here is required and throws when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    public FavsActivity_ViewBinding(final FavsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
        // castView checks that the view found for tv_edit is a TextView before storing it, so a
        // type mismatch in the layout fails at bind time rather than at first use.
        target.mTvEdit = Utils.castView(view, com.tellelor.venus.R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        view7f0a0537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlDel = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.ll_del, "field 'mLlDel'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_check_all, "field 'mTvCheck' and method 'onClick'");
        target.mTvCheck = Utils.castView(view, com.tellelor.venus.R.id.tv_check_all, "field 'mTvCheck'", TextView.class);
        view7f0a0516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, com.tellelor.venus.R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f0a0527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);

        // The colours are resolved through ContextCompat with the source view's context, so the
        // int fields hold colour values rather than resource ids.
        Context context = source.getContext();
        target.delete_normal = ContextCompat.getColor(context, com.tellelor.venus.R.color.delete_normal);
        target.delete_select = ContextCompat.getColor(context, com.tellelor.venus.R.color.delete_select);
    }

    @Override
    public void unbind() {
        FavsActivity target = this.target;
        // A second unbind throws. Otherwise the target reference is cleared first, then the view
        // fields, then the three listeners, and the base binding is unbound last.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.msv = null;
        target.mTvEdit = null;
        target.mLlDel = null;
        target.mTvCheck = null;
        target.mTvDelete = null;
        target.mRefreshRecycleView = null;

        view7f0a0537.setOnClickListener(null);
        view7f0a0537 = null;
        view7f0a0516.setOnClickListener(null);
        view7f0a0516 = null;
        view7f0a0527.setOnClickListener(null);
        view7f0a0527 = null;

        super.unbind();
    }
}
