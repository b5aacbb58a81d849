package com.c3733.sdk.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.webkit.WebView;

/**
 * WebView clipped to rounded corners. It starts with all four corners at the radius it was built
 * with; setCornerRadii changes the corners afterwards (WebPayView rounds only the top two in
 * portrait).
 */
public final class RoundedWebView extends WebView {

    private float cornerRadius;
    private float[] radii;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedWebView(Context context, float cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
        this.radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Eight values, an x,y pair per corner, clockwise from top-left, as in GradientDrawable.
     */
    public final void setCornerRadii(float[] radii) {
        this.radii = radii;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The canvas is already moved by the scroll offset, so the visible area starts there.
        bounds.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
