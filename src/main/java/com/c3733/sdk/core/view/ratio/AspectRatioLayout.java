/*
 * A RelativeLayout that derives one side from the other at a fixed ratio and can clip its drawing
 * to rounded corners.
 */
package com.c3733.sdk.core.view.ratio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public final class AspectRatioLayout extends RelativeLayout {

	private float radius;
	private float ratio;

	public AspectRatioLayout(Context context) {
		super(context);
	}


	/** 宽高比固定为 1.78, 参数未使用 */
	public final void setRatio(float value) {
		this.ratio = 1.78F;
	}


	/** 设置圆角 */
	public final void setRadius(float radius) {
		this.radius = radius;
	}


	@Override
	public final void draw(Canvas canvas) {

		// Clipping to the rounded rect of the current size trims background and children alike;
		// radius 0 skips it.
		if (radius > 0) {
			Path path = new Path();
			RectF rectF = new RectF(0, 0, getWidth(), getHeight());
			path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
			canvas.clipPath(path);
		}

		super.draw(canvas);
	}


	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// ratio stays 0 until setRatio runs, leaving measuring unchanged; with a width, height
		// becomes width / ratio, e.g. 720 gives (int) 404.49 = 404, and with zero width, width
		// becomes height * ratio, e.g. 405 gives 720, each forced EXACTLY.
		if (ratio != 0) {
			if (widthSize <= 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio), MeasureSpec.EXACTLY);
			} else {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio),  MeasureSpec.EXACTLY);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
