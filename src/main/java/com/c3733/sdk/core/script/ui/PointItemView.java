package com.c3733.sdk.core.script.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.c3733.sdk.core.f.a.util.ScreenUtils;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.toolbox.autoclick.AppConfig;

/**
 * A point on the game's screen: a round marker in its own window that the player drags to where
 * the tap (or the start or end of a swipe) lands, and taps to set the point's attributes. The
 * place is kept in the target in the units playback scales back to pixels (screen width over
 * density dpi, as GestureExecutor does).
 */
public final class PointItemView extends TextView {
    private final TargetBean target;
    /**
     * True for the end marker of a swipe.
     */
    private final boolean swipeEnd;
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean moved;

    public PointItemView(Context context, TargetBean target, boolean swipeEnd) {
        super(context);
        this.target = target;
        this.swipeEnd = swipeEnd;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Green for a tap or a swipe's start, orange for a swipe's end.
        circle.setColor(swipeEnd ? 0xCCFF8A00 : 0xCC21B98A);
        circle.setStroke(ScreenUtils.getInstance().dpToPx(2), 0xFFFFFFFF);
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public final TargetBean getTarget() {
        return target;
    }

    /**
     * The marker's place on the screen in pixels.
     */
    public final int[] getPlace() {
        int[] place = swipeEnd ? target.getSwipeEndLocation() : target.getLocation();
        return new int[]{toPixels(place[0]), toPixels(place[1])};
    }

    /**
     * Moves the marker's window and keeps the new place in the target.
     */
    public final void moveTo(int x, int y) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = x;
        params.y = y;
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        int[] place = {toUnits(x), toUnits(y)};
        if (swipeEnd) {
            target.setSwipeEndLocation(place);
        } else {
            target.setLocation(place);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = ((WindowManager.LayoutParams) getLayoutParams()).x;
                startY = ((WindowManager.LayoutParams) getLayoutParams()).y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                // A move past 5 dp drags the marker, as the panels' DragLayout does.
                if (moved || Math.abs(dx) > ScreenUtils.getInstance().dpToPx(5) || Math.abs(dy) > ScreenUtils.getInstance().dpToPx(5)) {
                    moved = true;
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    AppConfig.getInstance().editPoint(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Pixels to the units a target's place is kept in.
     */
    public static int toUnits(int px) {
        int width = ScreenUtils.getInstance().getScreenWidth();
        return px * ScreenUtils.getInstance().getDensityDpi() / width;
    }

    private static int toPixels(int units) {
        int width = ScreenUtils.getInstance().getScreenWidth();
        return units * width / ScreenUtils.getInstance().getDensityDpi();
    }
}
