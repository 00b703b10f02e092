/*
 * Base DialogFragment whose subclasses supply the layout, an optional style and a gravity, and
 * fill the inflated view in bindView. onCreate applies a no-title style with getStyleRes.
 * onCreateView inflates getLayoutRes and calls bindView before returning the view. onStart sizes
 * the window to full width and content height at the chosen gravity.
 */
package com.tellelor.venus.widget.dialog.comment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗基类：子类给出布局、样式和位置，在 bindView 里绑定内容；宽度铺满屏幕
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    /**
     * 0 lets DialogFragment.setStyle pick its default theme for the no-title style.
     */
    public int getStyleRes() {
        return 0;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, after the dialog has been created, so its attributes can
        // be changed here.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = getGravity();
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The simple class name is the fragment tag, so each dialog class shows under its own
        // fixed tag.
        show(fragmentManager, getClass().getSimpleName());
    }
}
