/*
 * Connects the login-binding fragment's two inputs, send-code label and complete button to the
 * inflated layout by id, and routes clicks on the label and the button to the fragment's onClick.
 * unbind clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.tellelor.venus.mvp.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.venus.R;

public class LoginBindingFragment_ViewBinding implements Unbinder {
    private LoginBindingFragment target;

    /**
     * Kept so unbind can detach the click listeners after the fragment's fields are cleared.
     */
    private View tvGetCodeView;
    private View sbtnCompleteView;

    public LoginBindingFragment_ViewBinding(LoginBindingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain all four views.
        target.mEtPhone = Utils.findRequiredViewAsType (source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View tvGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvSendCode' and method 'onClick'");
        target.mTvSendCode = Utils.castView(tvGetCode, R.id.tv_get_code, "field 'mTvSendCode'", TextView.class);
        tvGetCodeView = tvGetCode;
        // Both listeners forward to the same onClick, which tells the views apart by id;
        // DebouncingOnClickListener drops rapid repeat clicks.
        tvGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick (p0);
            }
        });
        View sbtnComplete = Utils.findRequiredView(source, R.id.sbtn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(sbtnComplete, R.id.sbtn_complete, "field 'mBtnComplete'", SuperButton.class);
        sbtnCompleteView = sbtnComplete;
        sbtnComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginBindingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
        target.mBtnComplete = null;

        // Removing the listeners drops the views' references to the fragment, which the listeners
        // hold.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        sbtnCompleteView.setOnClickListener(null);
        sbtnCompleteView = null;
    }
}
