/*
 * A SwipeRefreshLayout that stops intercepting a touch gesture once it has moved mostly sideways,
 * so a horizontally scrolling child keeps that gesture instead of the pull-to-refresh handling.
 */
package com.tellelor.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;

    /**
     * The system touch slop in pixels. Horizontal movement at or below it never marks a gesture as
     * sideways.
     */
    private final int mTouchSlop;
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Example with a slop of 16px: a move of 30px across and 10px down marks the gesture sideways,
     * and every later move returns false until the next DOWN. A move of 10px across and 30px down
     * falls through to the superclass, which may start a refresh. The flag is cleared on DOWN, UP
     * and CANCEL, so one gesture never affects the next.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float xDistance = Math.abs(endX - startX);
                float yDistance = Math.abs(endY - startY);
                if (xDistance > mTouchSlop && xDistance > yDistance) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
