/*
 * An ImageView whose corners are cut by a RoundCornerHelper; the public constructors funnel into
 * one private constructor that creates and attaches the helper, and size changes and drawing are
 * forwarded to it.
 */
package com.c3733.sdk.core.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class RoundImageView extends ImageView {

    private final RoundCornerDelegate delegate;
    
    public RoundImageView(Context context) {
        this(context, null);
    }

    /**
     * The pages' thumbnails: corners rounded by radius px.
     */
    public RoundImageView(Context context, int radius) {
        this(context);
        // The int goes through the helper's setRadius, so it is scaled by dpToPx.
        setRadius(radius);
    }

    private RoundImageView(Context context, AttributeSet attrs) {
        this(context, null, -1);
    }

    private RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, -1);
        delegate = new RoundCornerHelper();
        delegate.attach(context, this);
    }


    public final void setRadius(float radius) {
        delegate.setRadius(radius);
    }


    @Override
    public final void draw(Canvas canvas) {
        // The layer opens before the image draws and the mask follows, so corners are cut from the
        // finished image.
        delegate.beforeDraw(canvas);
        super.draw(canvas);
        delegate.afterDraw(canvas);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.setSize(w, h);
    }

}
