/*
 * Swipe-refresh container whose touch handlers catch any IllegalArgumentException thrown by
 * SwipeRefreshLayout, such as one from an invalid MotionEvent pointer index. They print the stack
 * trace and report the event as not intercepted or not handled instead of crashing.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.c3733.sdk.core.support.v4.widget.SwipeRefreshLayout;

public class SafeViewPager extends SwipeRefreshLayout {
    public SafeViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            intercept = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercept;

    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean touch = false;
        try {
            touch = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return touch;
    }
}
