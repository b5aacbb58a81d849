package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.c3733.sdk.core.view.round.RoundRelativeLayout;

/**
 * Rounded relative layout whose drawing and touch handling pass straight to the parent.
 */
public class PathAnimView extends RoundRelativeLayout {

    private Path path = new Path();
    private long duration = 300;

    /**
     * Always built without attributes, since the two-argument constructor is private.
     */
    public PathAnimView(Context context) {
        this(context, null);
    }

    private PathAnimView(Context context, AttributeSet attrs) {
        super(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
