/*
 * A rounded relative layout that can paint a black overlay, with adjustable alpha, before its
 * children are drawn. setBackgroundAlpha stores the value and invalidates the view. The next
 * dispatchDraw fills the canvas with black at that alpha, then draws the children on top. Touch
 * dispatch goes to the parent class unchanged.
 */
package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.c3733.sdk.core.view.round.RoundRelativeLayout;

public class PathAnimView extends RoundRelativeLayout {

    private Path path = new Path();
    private long duration = 300;
    private float backgroundAlpha;

    public PathAnimView(Context context) {
        this(context, null);
    }

    /**
     * The attrs argument is ignored; the superclass always receives null.
     */
    private PathAnimView(Context context, AttributeSet attrs) {
        super(context, null);
    }

    /**
     * Darkens the background behind the children: 0 leaves it as it is, 1 makes it black.
     */
    public void setBackgroundAlpha(float alpha) {
        // Invalidating schedules a redraw, so dispatchDraw picks up the new value.
        backgroundAlpha = alpha;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Zero or negative alpha draws no overlay.
        if (backgroundAlpha > 0) {
            // Scales the fraction to 0–255 by truncation, so 0.5 gives alpha 127.
            canvas.drawColor(Color.argb((int) (backgroundAlpha * 255), 0, 0, 0));
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
