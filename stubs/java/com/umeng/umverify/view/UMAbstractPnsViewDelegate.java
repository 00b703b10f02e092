/* Stand-in for com.umeng.umverify.view.UMAbstractPnsViewDelegate: told when the custom layout of
 * the auth page has been inflated; findViewById looks inside that layout. */
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }
}
