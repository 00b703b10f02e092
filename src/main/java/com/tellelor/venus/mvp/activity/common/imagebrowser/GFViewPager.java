/*
 * Catches an IllegalArgumentException or ArrayIndexOutOfBoundsException thrown while the pager
 * handles a touch event, so the event fails quietly instead of crashing.
 */
package com.tellelor.venus.mvp.activity.common.imagebrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swallows touch exceptions thrown during multi-touch zooming.
 */
public class GFViewPager extends ViewPager {

    public GFViewPager(Context context) {
        super(context);
    }

    public GFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Returning false reports this one event as not consumed, so only that event is
            // dropped.
            return false;
        }
    }
}
