/*
 * FrameLayout that paints a soft rounded shadow around its padded content area and then draws its
 * children on top. dispatchDraw fills shadowLayers rounded rectangles with the gray paint, each
 * grown outward from the padding box by shadowSpread. Because the fills overlap, the middle looks
 * darker than the outer rings.
 */
package com.c3733.sdk.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.c3733.sdk.core.util.ScreenUtils;

/**
 * 带投影的布局
 */
@SuppressLint("ResourceAsColor")
public final class ShadowFrameLayout extends FrameLayout {
    /** 画笔 */
    private Paint shadowPaint = new Paint();
    /** 阴影层数 */
    private int shadowLayers = 10;
    /** 圆角 */
    private float cornerRadius;
    /** 阴影张度 */
    private int shadowSpread;
    /** 阴影透明度 */
    private int shadowAlpha = 15;
    /** 区域 */
    private RectF shadowRect;

    public ShadowFrameLayout(Context context) {
        super(context);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(0xff9a9a9a);
        cornerRadius = ScreenUtils.designToPx(10);
        shadowSpread = ScreenUtils.designToPx(2);
        shadowRect = new RectF();
    }

    /**
     * 设置圆角
     */
    public final void setCornerRadius(float radius) {
        // invalidate schedules a redraw so the new radius shows on the next frame.
        cornerRadius = radius;
        invalidate();
    }

    /**
     * 设置透明度
     */
    public final void setShadowAlpha(int alpha) {
        shadowAlpha = alpha;
        invalidate();
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        shadowPaint.setAlpha(shadowAlpha);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // Layer i reaches i*shadowSpread past the padding box. With a 2 px spread and 10 layers
        // the outermost ring lies 18 px out, so padding of at least that much keeps the whole
        // shadow inside the view.
        for (int i=0; i < shadowLayers; i++) {
            shadowPaint.setAlpha(shadowAlpha - shadowLayers);
            shadowRect.left = paddingLeft - i*shadowSpread;
            shadowRect.top = paddingTop - i*shadowSpread;
            shadowRect.right = viewWidth - paddingRight + i*shadowSpread;
            shadowRect.bottom = viewHeight - paddingBottom + i*shadowSpread;
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        // Children are drawn after the shadow, so it stays behind them.
        super.dispatchDraw(canvas);
    }
}
