/* Stand-in for com.umeng.umverify.view.UMAuthRegisterXmlConfig: a custom layout for the auth page
 * and the delegate told when it is inflated. */
package com.umeng.umverify.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UMAuthRegisterXmlConfig {
    private final int layoutId;
    private final UMAbstractPnsViewDelegate delegate;

    private UMAuthRegisterXmlConfig(int layoutId, UMAbstractPnsViewDelegate delegate) {
        this.layoutId = layoutId;
        this.delegate = delegate;
    }

    /**
     * Inflates the layout into the page and hands it to the delegate (called by UMVerifyHelper).
     */
    public View inflate(ViewGroup page) {
        View view = LayoutInflater.from(page.getContext()).inflate(layoutId, page, false);
        page.addView(view);
        if (delegate != null) {
            delegate.attach(view);
        }
        return view;
    }

    public static class Builder {
        private int layoutId;
        private UMAbstractPnsViewDelegate delegate;

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            this.layoutId = layoutId;
            this.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return new UMAuthRegisterXmlConfig(layoutId, delegate);
        }
    }
}
