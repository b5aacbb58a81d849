/*
 * Draws a scrolling column of items, each painted by the TextItemAdapter, under a fixed shaded
 * band (and, for Holo, two lines) that marks the centre row. Touch moves feed moveBy, which shifts
 * offset and steps selected whenever the rows pass half a row. On release a Scroller either flings
 * or settles, and computeScroll feeds its steps back into moveBy until the rows rest on a row
 * boundary. The adapter must be set before measuring or drawing, since the row height comes from
 * its line height.
 */
package com.c3733.sdk.core.script.ui.view.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.c3733.sdk.core.tutorial.widget.list.TextItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows visibleCount rows around the selected item, scrolls with a drag
 * or fling and always comes to rest on a row.
 */
public final class WheelView extends View {
    private List items = new ArrayList();
    private TextItemAdapter adapter;
    private WheelConfig config = new WheelConfig();
    private WheelStyle style;
    private boolean looping;
    private int visibleCount = 5;
    /**
     * Index into items of the row drawn at the centre; getSelectedValue returns it.
     */
    private int selected;
    // Offset of the rows in px from the rest position, positive = moved down
    private int offset;
    /**
     * Last touch y in view pixels, so each ACTION_MOVE applies only the change since the previous
     * event.
     */
    private int lastY;
    /**
     * Scroller position already passed to moveBy; reset to 0 on each release because every fling
     * or settle starts at y 0.
     */
    private int lastScrollY;
    private final Paint paint = new Paint();
    private final Scroller scroller;
    private VelocityTracker tracker;
    private final int minFlingVelocity;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
        invalidate();
    }

    public final void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public final void setConfig(WheelConfig config) {
        this.config = config;
        requestLayout();
    }

    public final void setStyle(WheelStyle style) {
        this.style = style;
        invalidate();
    }

    public final void setItems(List items) {
        this.items = items;
        setSelection(0);
    }

    public final void setAdapter(TextItemAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
    }

    // An index outside the items (e.g. -1 from indexOf) is clamped to the nearest end
    public final void setSelection(int index) {
        // With an empty list, min gives -1 and max lifts it to 0. Offset is also reset and any
        // fling stopped, so the chosen row sits exactly at the centre.
        selected = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    public final Object getSelectedValue() {
        return items.get(selected);
    }

    private int getRowHeight() {
        // For example, a line height of 20 px and lineSpacing 1.5 give rows of 30 px.
        return Math.round(adapter.getLineHeight() * config.lineSpacing);
    }

    private int wrap(int index) {
        // Floor modulo, so steps past either end wrap round: with 5 items, -1 gives (-1 + 5) % 5 =
        // 4 and 5 gives 0.
        return (index % items.size() + items.size()) % items.size();
    }

    // Moves the rows by dy px; the selection follows the row nearest the centre
    private void moveBy(int dy) {
        int rowHeight = getRowHeight();
        offset += dy;
        // The centre row changes once the rows pass half a row: with 30 px rows, offset 16 moves
        // the selection up one and leaves offset -14, so the row nearest the centre is the
        // selected one. Without looping it stops at the first item.
        while (offset * 2 > rowHeight && (looping || selected > 0)) {
            selected = looping ? wrap(selected - 1) : selected - 1;
            offset -= rowHeight;
        }
        while (offset * 2 < -rowHeight && (looping || selected < items.size() - 1)) {
            selected = looping ? wrap(selected + 1) : selected + 1;
            offset += rowHeight;
        }
        // Without looping the first and last rows stop at the centre
        if (!looping && (selected == 0 && offset > 0 || selected == items.size() - 1 && offset < 0)) {
            offset = 0;
        }
        invalidate();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleCount rows of height unless the parent's spec says otherwise; 5
        // rows of 30 px ask for 150 px.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getRowHeight() * visibleCount, heightMeasureSpec));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int rowHeight = getRowHeight();
        float centerY = getHeight() / 2f;
        // Top edge of the centre band; the band and the divider lines stay put while the text
        // moves under them.
        float top = centerY - rowHeight / 2f;
        paint.setColor(config.selectedColor);
        canvas.drawRect(0, top, getWidth(), top + rowHeight, paint);
        if (style == WheelStyle.Holo) {
            paint.setColor(config.dividerColor);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, paint);
        }
        // One extra row on each side fills the gap while dragging
        int half = visibleCount / 2 + 1;
        // With visibleCount 5, half is 3 and the loop draws positions -3 to 3, seven rows; without
        // looping, indices outside the list are skipped, leaving blank space past the ends.
        for (int i = -half; i <= half; i++) {
            int index = looping ? wrap(selected + i) : selected + i;
            if (index < 0 || index >= items.size()) continue;
            // Each row's y is the centre plus i rows plus the current drag offset, with the text
            // centred across the width.
            adapter.drawItem(canvas, items.get(index), getWidth() / 2f, centerY + i * rowHeight + offset, config.textColor);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // One tracker lives from the first event of a gesture until release, where it is recycled
        // and cleared.
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = (int) event.getY();
                // The panel around the wheel is draggable; keep the drag here
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy((int) event.getY() - lastY);
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, compared below with the system's scaled minimum
                // fling speed.
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                lastScrollY = 0;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Flings from y 0 so that getCurrY is the distance travelled; the ±1000000
                    // limits leave the fling in effect unbounded.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    // Stretch the fling so that it ends on a row
                    int rowHeight = getRowHeight();
                    // Rounds offset plus travel to whole rows: offset 10, travel 95 and 30 px rows
                    // give round(105 / 30) = 4, so the travel becomes 4 × 30 − 10 = 110.
                    scroller.setFinalY(Math.round((offset + scroller.getFinalY()) / (float) rowHeight) * rowHeight - offset);
                } else {
                    // A slow release only cancels the leftover offset, which moveBy keeps within
                    // half a row, so the rows settle on the selected one.
                    scroller.startScroll(0, 0, 0, -offset);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Applies only the step since the last frame; moveBy invalidates, so computeScroll
            // runs again on the next frame until the scroller finishes.
            moveBy(scroller.getCurrY() - lastScrollY);
            lastScrollY = scroller.getCurrY();
        }
    }
}
