package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain (not draggable) LinearLayout root of the editor's floating dialogs and toolbar. The
 * subclasses build their content and redo their sizes when the orientation changes.
 */
public class FloatContainer extends LinearLayout {

    public FloatContainer(Context context) {
        this(context, null, 0);
    }

    public FloatContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen size changes with the orientation, so measure again.
        requestLayout();
    }
}
