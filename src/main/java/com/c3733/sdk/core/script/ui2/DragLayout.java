/*
 * Makes a LinearLayout, and the classes that extend it, draggable by finger while still passing
 * taps to its children. onInterceptTouchEvent watches a gesture until the finger moves more than
 * touchSlop on either axis, then claims the gesture. onTouchEvent then reports each new position
 * to the listener set through setDragListener, computed as raw screen coordinates minus the first
 * touch offset. setDragDisabled sends both methods to the plain LinearLayout behaviour. A
 * DragGuard that answers true on a down event makes the layout claim the gesture at once.
 */
package com.c3733.sdk.core.script.ui2;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.c3733.sdk.core.f.a.listener.ViewPositionCallback;

public class DragLayout extends LinearLayout implements ViewPositionCallback {

    private boolean dragging = false; // 是否正在拖拽
    private boolean dragEnabled = true;
    private float downX;
    private float downY;
    private int windowTop;   // 仅记录，目前未使用
    private int touchSlop;
    private ViewPositionCallback dragListener;
    private DragGuard dragGuard;

    public DragLayout(Context context) {
        this(context, null);
    }

    private DragLayout(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The threshold is 5 dp converted to pixels; at density 3.0 that is 15 px, and smaller
        // movements still count as taps for the children.
        touchSlop = (int) (density * 5);
    }

    @Override
    public final void onViewPositioned(View capturedChild, int left, int top) {
        if (dragListener != null) {
            dragListener.onViewPositioned(capturedChild, left, top);
        }
    }

    public final void setDragListener(ViewPositionCallback callback) {
        dragListener = callback;
    }

    public final void setDragGuard(DragGuard guard) {
        dragGuard = guard;
    }

    public final void setDragDisabled(boolean disabled) {
        dragEnabled = !disabled;
    }

    /**
     * 手指移动超过阈值时拦截事件，交由自身处理拖拽
     *
     * @return true 表示拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!dragEnabled)
            return super.onInterceptTouchEvent(event);
        int action = event.getAction();
        // When the guard allows a drag, the gesture is taken from its down event, so children
        // never see it; that down event then reaches onTouchEvent, which records the start point
        // and sets dragging.
        if (action == MotionEvent.ACTION_DOWN && dragGuard != null && dragGuard.canDrag()) {
            // 判断是否可以拖动
            dragging = false;
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The start point is in this view's local coordinates; subtracting it from raw
                // screen coordinates on each move gives where the view's top-left corner should
                // go.
                downX = event.getX();
                downY = event.getY();
                Rect rect = new Rect();
                getWindowVisibleDisplayFrame(rect);
                windowTop = rect.top;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                int offsetX = (int) Math.abs(moveX - downX);
                int offsetY = (int) Math.abs(moveY - downY);
                // Crossing the threshold on either axis is enough: with a 15 px slop, a move of 16
                // px across and 0 px down starts a drag. Returning true from then on sends the
                // rest of the gesture to onTouchEvent and a cancel to the child.
                if (offsetY > touchSlop || offsetX > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // A down event returns false unless the guard branch above fired, so plain taps still
        // reach the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Rect rect = new Rect();
                getWindowVisibleDisplayFrame(rect);
                windowTop = rect.top;
                // Reached when no child took the down event, or when the guard branch intercepted
                // it, so a drag starts straight away with no slop check.
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Example: the finger first touched at local (40, 10); when it is at raw (340,
                    // 510), the reported left and top are (300, 500), which keeps the same point
                    // of the view under the finger.
                    int left = (int) (event.getRawX() - downX);
                    int top = (int) (event.getRawY() - downY);
                    onViewPositioned(this, left, top);
                }
                break;
            case MotionEvent.ACTION_UP:
                event.getRawX();
                event.getRawY();
                if (this instanceof StepTargetView) {
                    event.getRawY();
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view once
        // it arrives here.
        return true;
    }
}
