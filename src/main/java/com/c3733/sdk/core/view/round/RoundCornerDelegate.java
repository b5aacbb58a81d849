/*
 * Contract for rounding a view's corners: attach once, feed each size change to setSize, and wrap
 * the view's drawing between beforeDraw and afterDraw.
 */
package com.c3733.sdk.core.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public interface RoundCornerDelegate {

    void attach(Context context, View view);

    void setSize(int w, int h);

    void beforeDraw(Canvas canvas);

    void afterDraw(Canvas canvas);

    void setRadius(float radius);

    void setTopRadius(float topRadius);
}
