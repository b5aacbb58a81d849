/*
 * GridView that sizes itself to show all its rows, using the same AT_MOST measure as
 * FullHeightListView, and ignores touches itself. It never intercepts, so children still receive
 * their touches. It consumes every event that reaches its own onTouchEvent without calling super,
 * so the grid neither scrolls nor runs the superclass's item-click handling.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 不可滚动的列表
 */
public final class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }
    @Override
    protected final void onMeasure(int widthMeasure, int heightMeasure) {
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasure, mExpandSpec);
    }
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
