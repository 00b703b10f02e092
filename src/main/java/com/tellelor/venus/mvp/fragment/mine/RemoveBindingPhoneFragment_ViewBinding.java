/*
 * Wires RemoveBindingPhoneFragment's views from its inflated layout. The code field, the get-code
 * text and the unbind button are looked up by id and stored in the fragment's fields. Both
 * clickable views forward to the fragment's single onClick, which must tell them apart by view id.
 * unbind reverses this once, clearing the fields and listeners; a second call throws.
 */
package com.tellelor.venus.mvp.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.venus.R;

/**
 * Binds the code field and sends the get-code and unbind clicks to the fragment's onClick.
 */
public class RemoveBindingPhoneFragment_ViewBinding implements Unbinder {
    private RemoveBindingPhoneFragment target;

    private View tvGetCodeView;
    private View btnUnbindingView;

    public RemoveBindingPhoneFragment_ViewBinding(RemoveBindingPhoneFragment target, View source) {
        this.target = target;

        // Each required-view lookup throws when the id is missing from the layout, and the quoted
        // description names the field in that error.
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View tvGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
        target.mTvGetCode = Utils.castView(tvGetCode, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        // The view is kept here only so unbind can remove its listener later.
        tvGetCodeView = tvGetCode;
        // DebouncingOnClickListener drops taps that follow too closely, so a double tap reaches
        // onClick once.
        tvGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnUnbinding = Utils.findRequiredView(source, R.id.btn_unbinding, "field 'mBtnUnBinding' and method 'onClick'");
        target.mBtnUnBinding = Utils.castView(btnUnbinding, R.id.btn_unbinding, "field 'mBtnUnBinding'", SuperButton.class);
        btnUnbindingView = btnUnbinding;
        btnUnbinding.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RemoveBindingPhoneFragment target = this.target;
        // target is nulled right after this check, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mBtnUnBinding = null;

        // Removing the listeners releases the anonymous classes that hold a reference to the
        // fragment.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnUnbindingView.setOnClickListener(null);
        btnUnbindingView = null;
    }
}
