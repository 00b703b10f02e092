/*
 * Helpers for the soft keyboard: one keeps a bottom view visible above the keyboard by scrolling a
 * root view, the other hides the keyboard for an activity. The layout listener runs on every
 * global layout of root and is never removed, so adding it twice puts two listeners on the same
 * root.
 */
package com.tellelor.venus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftKeyboardUtils {

    /**
     * While the soft keyboard is up, scrolls root so bottomView sits just above it; scrolls back
     * when the keyboard goes away.
     */
    public static void addLayoutLinstener2(final View root, final View bottomView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int screenHeight = root.getRootView().getHeight();
                // 键盘高度超过屏幕1/4视为键盘弹出
                if (screenHeight - rect.bottom > screenHeight / 4) {
                    int[] location = new int[2];
                    bottomView.getLocationInWindow(location);
                    // scrollHeight is how far the bottom edge of bottomView lies below the visible
                    // frame. Example: a top of 1100 plus a height of 200, minus 1200, gives 100,
                    // so root scrolls 100 px further.
                    int scrollHeight = location[1] + bottomView.getHeight() - rect.bottom;
                    if (scrollHeight > 0) {
                        root.scrollTo(0, root.getScrollY() + scrollHeight);
                    }
                } else if (root.getScrollY() != 0) {
                    // With the keyboard gone, root returns to its unscrolled position; the
                    // getScrollY check skips the scroll when it is already at 0.
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view supplies the window token for the same window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
