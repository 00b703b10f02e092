/*
 * Binds the views and click handlers of CompanyInfoActivity to a root view and undoes that in
 * unbind. The constructor looks up the version and policy text views. It also installs
 * DebouncingOnClickListeners on the share and update buttons, and both forward to onClickView.
 * unbind reverses each step and may run only once.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class CompanyInfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {
    private CompanyInfoActivity target;

    private View view7f0a044d;
    private View view7f0a0450;

    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
        // The window's decor view is used as the root, so the activity's content must already be
        // set when this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
        // layout must contain both text views.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbtn_share, "method 'onClickView'");
        view7f0a044d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbtn_update, "method 'onClickView'");
        view7f0a0450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyInfoActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvVersion = null;
        target.mTvPolicy = null;

        // The listeners are removed through the stored button references, so the buttons no longer
        // call into the activity.
        view7f0a044d.setOnClickListener(null);
        view7f0a044d = null;
        view7f0a0450.setOnClickListener(null);
        view7f0a0450 = null;

        super.unbind();
    }
}
