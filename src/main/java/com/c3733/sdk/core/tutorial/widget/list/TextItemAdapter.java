package com.c3733.sdk.core.tutorial.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Draws the items of a wheel as centred text, 16 sp like the picker's labels.
 */
public final class TextItemAdapter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextItemAdapter(Context context) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // Height of one line of text in px
    public final float getLineHeight() {
        return paint.getFontSpacing();
    }

    // Draws String.valueOf(item) centred on (centerX, centerY)
    public final void drawItem(Canvas canvas, Object item, float centerX, float centerY, int color) {
        paint.setColor(color);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(String.valueOf(item), centerX, centerY - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
