/*
 * Connects LoginPwdActivity to its layout: finds each annotated view, casts it to the field's type
 * and assigns it, loads both eye drawables, and attaches click listeners that forward to
 * onViewClick. Each clickable view is also kept in its own field so that unbind can detach its
 * listener. unbind clears the activity's fields, removes the listeners and then calls the parent's
 * unbind.
 */
package com.tellelor.venus.mvp.activity.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class LoginPwdActivity_ViewBinding extends XHBaseActivity_ViewBinding {
    /**
     * Held until unbind, which sets it to null and uses that null to detect a second call.
     */
    private LoginPwdActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View view7f0a00d5;
    private View view7f0a0255;
    private View view7f0a0519;
    private View view7f0a059a;
    private View view7f0a02b0;
    private View view7f0a02ca;

    public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
        // The parent binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type, so layout and fields must agree.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClick'");
        target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
        view7f0a00d5 = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, which
        // keeps a double tap from sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mLoginProgress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'mLoginProgress'", ProgressBar.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_see, "field 'mIvSee' and method 'onViewClick'");
        target.mIvSee = Utils.castView(view, R.id.iv_see, "field 'mIvSee'", ImageView.class);
        view7f0a0255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Views bound only for their click have no field in the activity, just a local one here.
        view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onViewClick'");
        view7f0a059a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClick'");
        view7f0a0519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClick'");
        view7f0a02b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClick'");
        view7f0a02ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        Context context = source.getContext();
        // Fills the @BindDrawable fields from resources through the view's context.
        target.mIconOpen = ContextCompat.getDrawable(context, R.drawable.ic_eye_browse_m);
        target.mIconClose = ContextCompat.getDrawable(context, R.drawable.ic_eye_close_m);
    }

    @Override
    public void unbind() {
        LoginPwdActivity target = this.target;
        // A second unbind fails fast instead of dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtPsw = null;
        target.mLoginBtn = null;
        target.mLoginProgress = null;
        target.mLl = null;
        target.mIvSee = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        view7f0a00d5.setOnClickListener(null);
        view7f0a00d5 = null;
        view7f0a0255.setOnClickListener(null);
        view7f0a0255 = null;
        view7f0a059a.setOnClickListener(null);
        view7f0a059a = null;
        view7f0a0519.setOnClickListener(null);
        view7f0a0519 = null;
        view7f0a02b0.setOnClickListener(null);
        view7f0a02b0 = null;
        view7f0a02ca.setOnClickListener(null);
        view7f0a02ca = null;

        // The parent's bindings are cleared last, mirroring the constructor, which binds them
        // first.
        super.unbind();
    }
}
