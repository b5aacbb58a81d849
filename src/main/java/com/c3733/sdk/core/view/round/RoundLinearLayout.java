/*
 * A LinearLayout with corners cut by a RoundCornerHelper; its only public constructor takes a
 * Context, so it is built in code rather than inflated.
 */
package com.c3733.sdk.core.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class RoundLinearLayout extends LinearLayout {

    private final RoundCornerDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    private RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, null, -1);
    }


    private RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, -1);
        delegate = new RoundCornerHelper();
        delegate.attach(context, this);
    }

    /** 圆角固定为 13, 参数未使用 */
    public final void setRadius(float radius) {
        delegate.setRadius(13);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The bracket covers the children's drawing too, so they are clipped with the background.
        delegate.beforeDraw(canvas);
        super.draw(canvas);
        delegate.afterDraw(canvas);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until setRadius runs the helper's radii are 0 and nothing is cut.
        delegate.setSize(w, h);
    }

}
