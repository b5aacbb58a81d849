/*
 * Rounds a view's corners by drawing it into an offscreen layer and erasing what lies outside a
 * rounded rectangle. attach must run first, as it allocates the paint, paths and rects and picks
 * the blend mode. Radii reach the drawing arrays only through setSize, which each radius setter
 * calls again with the last size. beforeDraw opens the layer and afterDraw masks and restores it,
 * so they must be paired.
 */
package com.c3733.sdk.core.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.view.View;

import com.c3733.sdk.core.data.CommonUtils;

public final class RoundCornerHelper  implements RoundCornerDelegate {

    private View view;
    private Context context;

    private RectF layerBounds;
    private RectF maskBounds;
    private RectF outerRect;
    private Paint paint;
    private Path clipPath;
    private Path ringPath;

    private Xfermode xfermode;
    private int layerId;

    private int width;
    private int height;
    private float[] outerRadii;
    private float[] innerRadii;

    private float topLeftRadius;
    private float bottomLeftRadius;

    private float bottomRightRadius;
    private float topRightRadius;

    

    @Override
    public final void attach(Context context, View view) {
        // A background, even transparent, clears a layout's skip-draw state so the framework calls
        // draw(), where the mask is applied.
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.parseColor("#00000000"));
        }
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        this.context = context;
        this.view = view;
        this.outerRadii = new float[8];
        this.innerRadii = new float[8];
        this.paint = new Paint();
        this.layerBounds = new RectF();
        this.maskBounds = new RectF();
        this.outerRect = new RectF();
        this.clipPath = new Path();
        this.ringPath = new Path();
        // From API 23 the area outside the rounded rect is painted with DST_OUT, removing it;
        // earlier, the rounded rect itself is painted with DST_IN, keeping only what lies inside.
        this.xfermode = new PorterDuffXfermode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);
        this.layerId = -1;
    }

    @Override
    public final void setSize(int w, int h) {
        this.width = w;
        this.height = h;

        // Each corner takes an x and y pair in the order Path.addRoundRect reads them: top-left,
        // top-right, bottom-right, bottom-left.
        outerRadii[0] = outerRadii[1] = topLeftRadius;
        outerRadii[2] = outerRadii[3] = topRightRadius;
        outerRadii[4] = outerRadii[5] = bottomRightRadius;
        outerRadii[6] = outerRadii[7] = bottomLeftRadius;

        innerRadii[0] = innerRadii[1] = topLeftRadius;
        innerRadii[2] = innerRadii[3] = topRightRadius;
        innerRadii[4] = innerRadii[5] = bottomRightRadius;
        innerRadii[6] = innerRadii[7] = bottomLeftRadius;

        if (layerBounds != null) {
            layerBounds.set(0.0f, 0.0f, width, height);
        }
        if (maskBounds != null) {
            maskBounds.set(0.0f, 0.0f, width, height);
        }
        if (outerRect != null) {
            outerRect.set(0.0f, 0.0f, width, height);
        }
    }

    @Override
    public final void setRadius(float radius) {
        if (context == null) {
            return;
        }
        // Before attach there is no context and the call is ignored; otherwise the radius goes
        // through CommonUtils.dpToPx and applies to all four corners.
        radius = CommonUtils.dpToPx(context, radius);
        this.topLeftRadius = radius;
        this.bottomLeftRadius = radius;

        this.bottomRightRadius = radius;
        this.topRightRadius = radius;
        if (view != null) {
            // Rebuilds the radius arrays from the last size so the change shows on the next draw.
            setSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public final void beforeDraw(Canvas canvas) {
        canvas.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG);
    }
    
    @Override
    public final void setTopRadius(float radius)
    {
    	 if (context == null) {
             return;
         }
    	 // Changes only the two top corners; the bottom radii keep their values.
    	 radius = CommonUtils.dpToPx(context, radius);
         this.topLeftRadius = radius;
         this.topRightRadius = radius;
         if (view != null) {
             setSize(width, height);
             view.invalidate();
         }
    }


    @Override
    public final void afterDraw(Canvas canvas) {
        paint.reset();
        clipPath.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // With all radii 0 the rounded rect equals the full rect, so the API 23 ring is empty and
        // DST_IN keeps everything: nothing is cut.
        clipPath.addRoundRect(layerBounds, outerRadii, Path.Direction.CCW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ringPath.reset();
            ringPath.addRect(outerRect, Path.Direction.CCW);
            ringPath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(ringPath, paint);
        } else {
            canvas.drawPath(clipPath, paint);
        }
        paint.setXfermode(null);
        // Pops the layer opened in beforeDraw, blending the masked content onto the view's canvas.
        canvas.restore();
        paint.setXfermode(null);
    }
}
