/*
 * Static helpers that switch a MultiStateView between its content, loading, empty and error
 * states, and let the empty and error views act as retry buttons. Each toX method only sets the
 * view state. setEmptyAndErrorClick attaches one listener that fires whichever of those two views
 * is tapped.
 */
package com.tellelor.venus.utils;

import android.view.View;

import com.kennyc.view.MultiStateView;
import com.xh.basic_utils.listener.SimpleListener;

/**
 * Switches a MultiStateView between its content, loading, empty and error views.
 */
public class MultiStateUtils {

    /**
     * Tapping the empty or the error view calls the listener, e.g. to load again.
     */
    public static void setEmptyAndErrorClick(MultiStateView multiStateView, final SimpleListener listener) {
        // One click listener instance is shared by both views, so a tap on either calls
        // listener.onResult in the same way.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult();
            }
        };
        // Only the EMPTY and ERROR views get the listener; the content and loading views stay
        // without it.
        multiStateView.getView(MultiStateView.ViewState.EMPTY).setOnClickListener(onClickListener);
        multiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(onClickListener);
    }

    public static void toContent(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    public static void toLoading(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    public static void toEmpty(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    public static void toError(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }
}
