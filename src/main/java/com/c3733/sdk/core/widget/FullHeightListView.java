/*
 * ListView that measures its height with AT_MOST and Integer.MAX_VALUE >> 2, a size that fits in a
 * MeasureSpec's 30 size bits because the top two bits hold the mode. As a result it grows to show
 * every row instead of scrolling.
 */
package com.c3733.sdk.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * 根据内容调整高度的列表
 */
public final class FullHeightListView extends ListView {
    public FullHeightListView(Context context) {
        super(context);
    }
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
