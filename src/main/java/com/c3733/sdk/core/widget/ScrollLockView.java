/*
 * ViewPager whose swiping can be switched off with lockTouch. When it is locked, both touch
 * methods return false at once, so the pager neither takes touches from its children nor drags
 * pages. setCurrentItem still changes pages from code while it is locked.
 */
package com.c3733.sdk.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import com.c3733.sdk.core.support.v4.view.ViewPager;

/**
 * 可锁定左右滑动的导航
 */
public final class ScrollLockView extends ViewPager {
    private boolean touchEnabled = true;
    public ScrollLockView(Context context) {
        super(context);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
    /**
     * Passing true locks and false unlocks; touch starts out enabled.
     */
    public void lockTouch(boolean isLock) {
        this.touchEnabled = !isLock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
