/*
 * A floating, draggable button: a tap flips SpeedController's speed state and the icon, a 500 ms
 * hold opens the float panel, and a drag moves its window through dragListener. onTouchEvent
 * drives all of this: down arms LongPressHandler and cancels any half-hide, move becomes a drag
 * past the touch slop, and up either clicks or animates to the nearer edge. Portrait docks left or
 * right and landscape docks top or bottom. Two seconds after release, EdgeSnapHandler slides the
 * icon half past that edge. Positions come from the view's WindowManager.LayoutParams.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.monitor.SpeedController;
import com.c3733.sdk.core.ui.floatview.FloatDragListener;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;

public final class FloatSpeedButton extends FrameLayout implements View.OnClickListener {
    FloatDragListener dragListener;
    /**
     * Set once a move passes the touch slop; on release it chooses between a click and an edge
     * snap.
     */
    private boolean dragging;
    /**
     * The half-hide animation on iconView: set by EdgeSnapHandler, nulled by
     * EdgeSnapAnimatorListener when it ends, and cancelled on touch-down.
     */
    ObjectAnimator snapAnimator;
    /**
     * Gap between the view's screen position (raw minus local touch point) and its window
     * coordinate, floored at 0; subtracting it from raw points keeps the button from jumping when
     * a drag starts.
     */
    private float offsetX;
    private float offsetY;
    private float touchDownX;
    private float touchDownY;
    int screenWidth;
    int screenHeight;
    boolean portrait;
    private int lastX;
    private int lastY;
    /**
     * Set by LongPressHandler; while it is set, moves are consumed and release skips the click.
     */
    boolean longPressed;
    @SuppressLint("HandlerLeak")
    private Handler edgeSnapHandler = new EdgeSnapHandler(this);
    @SuppressLint("HandlerLeak")
    private Handler longPressHandler = new LongPressHandler(this);
    FloatViewController floatManager;
    /**
     * Icon side in pixels (50 dp), also subtracted in every clamp so the whole button stays on
     * screen.
     */
    int size;
    ImageView iconView;
    private PointF touchPoint;

    public FloatSpeedButton(Context context, FloatViewController controller) {
        super(context);
        floatManager = controller;
        size = ScreenUtils.dpToPx(50.0F);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setImageBitmap(ResourceLoader.getBitmap(SpeedController.getInstance().isSpeedEnabled() ? "ic_speed_float_stop" : "ic_speed_float_start"));
        addView(iconView, new FrameLayout.LayoutParams(size, size));
        setOnClickListener(this);
        touchPoint = new PointF();
        refreshScreenSize();
    }

    /**
     * Undoes the half-hide on both axes; called on touch-down and before each new half-hide, so
     * translations never stack.
     */
    final void resetIconOffset() {
        iconView.setTranslationX(0.0F);
        iconView.setTranslationY(0.0F);
    }

    final void refreshScreenSize() {
        // Reads the visible size of the SDK's activity; getActivityContext must return an Activity
        // or the cast throws.
        screenWidth = ScreenUtils.getVisibleWidth((Activity) GameSDK.defaultSDK().getActivityContext());
        screenHeight = ScreenUtils.getVisibleHeight((Activity) GameSDK.defaultSDK().getActivityContext());
        portrait = screenWidth < screenHeight;
    }

    public final int getSize() {
        return size;
    }

    public final void setDragListener(FloatDragListener listener) {
        this.dragListener = listener;
    }

    public final void refreshIcon() {
        if (iconView != null) {
            iconView.setImageBitmap(ResourceLoader.getBitmap(SpeedController.getInstance().isSpeedEnabled() ? "ic_speed_float_stop" : "ic_speed_float_start"));
        }
    }

    /**
     * The new state is computed first, so the icon shows the image for the state being switched
     * to.
     */
    @Override
    public final void onClick(View view) {
        boolean speedEnabled = !SpeedController.getInstance().isSpeedEnabled();
        if (iconView != null) {
            iconView.setImageBitmap(ResourceLoader.getBitmap(speedEnabled ? "ic_speed_float_stop" : "ic_speed_float_start"));
        }
        SpeedController.getInstance().setSpeedEnabled(speedEnabled);
    }

    /**
     * Screen size and orientation can change with the configuration, so the listener repositions
     * the button.
     */
    @Override
    protected final void onConfigurationChanged(Configuration config) {
        if (dragListener != null) {
            dragListener.postReposition(this);
        }
        super.onConfigurationChanged(config);
    }

    /**
     * Returns true only for moves during a long press; every other event returns false.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;
        switch (motionEvent.getAction()) {
            case 0:
                longPressed = false;
                if (longPressHandler != null) {
                    // Fires in LongPressHandler after 500 ms unless a release or a drag removes it
                    // first.
                    longPressHandler.sendEmptyMessageDelayed(1, 500L);
                }
                refreshScreenSize();
                dragging = false;
                touchPoint.x = motionEvent.getRawX();
                touchPoint.y = motionEvent.getRawY();
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                edgeSnapHandler.removeMessages(1);
                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                if (portrait) {
                    offsetX = 0.0F;
                    // The docked coordinate is clamped first; with screenHeight 2000 and size 150,
                    // y 1900 becomes 1850.
                    params.y = ClipboardUtil2.clamp(params.y, 0, screenHeight - size);
                    // Only the axis along the docked edge carries an offset; the snapped axis uses
                    // raw minus local point alone.
                    offsetY = touchPoint.y - touchDownY - params.y;
                    offsetY = offsetY < 0.0F ? 0.0F : offsetY;
                } else {
                    params.x = ClipboardUtil2.clamp(params.x, 0, screenWidth - size);
                    offsetX = touchPoint.x - touchDownX - params.x;
                    offsetX = offsetX < 0.0F ? 0.0F : offsetX;
                    offsetY = 0.0F;
                }
                resetIconOffset();
                if (dragListener != null) {
                    dragListener.onDragStart(this);
                }
                break;
            case 1:
                if (longPressHandler != null) {
                    longPressHandler.removeMessages(1);
                }
                if (dragListener != null) {
                    dragListener.onMenuReleased(this);
                }
                // Example: rawX 500, touchDownX 40 and offsetX 0 give 460, kept within [0,
                // screenWidth - size].
                int targetX = ClipboardUtil2.clamp((int) (motionEvent.getRawX() - touchDownX - offsetX), 0, screenWidth - size);
                int targetY = ClipboardUtil2.clamp((int) (motionEvent.getRawY() - touchDownY - offsetY), 0, screenHeight - size);
                lastX = targetX;
                lastY = targetY;
                // Two seconds after release the icon slides half past its edge.
                edgeSnapHandler.sendEmptyMessageDelayed(1, 2000L);
                // A touch that never passed the slop counts as a tap, unless it was a long press.
                if (!dragging) {
                    if (!longPressed) performClick();
                    if (dragListener != null) {
                        dragListener.onDragEnd(this);
                    }
                    break;
                }
                refreshScreenSize();
                // If the button became hidden (GONE) during the drag, the drag simply ends where
                // it is, without snapping.
                if (getVisibility() == 8) {
                    dragListener.onDragEnd(this);
                    break;
                }
                // snap to the nearer screen edge
                if (portrait) {
                    // Example: screenWidth 1080 and size 150 split at 465, so targetX 500 snaps to
                    // 930 and targetX 300 snaps to 0.
                    int snapTarget = targetX > screenWidth / 2 - size / 2 ? screenWidth - size : 0;
                    ValueAnimator animator = ValueAnimator.ofFloat(targetX, snapTarget);
                    animator.setDuration(300L);
                    // The listener moves X along the animation with Y held at targetY, and ends
                    // the drag when X reaches the target.
                    animator.addUpdateListener(new SnapUpdateListener(this, snapTarget, targetY));
                    animator.start();
                } else {
                    int snapTarget = targetY > screenHeight / 2 - size / 2 ? screenHeight - size : 0;
                    ValueAnimator animator = ValueAnimator.ofFloat(targetY, snapTarget);
                    animator.setDuration(300L);
                    animator.addUpdateListener(new VerticalSnapUpdateListener(this, snapTarget, targetX));
                    animator.start();
                }
                break;
            // ACTION_MOVE: once the raw pointer is at least the scaled touch slop from the down
            // point, the touch becomes a drag and the long press is cancelled.
            case 2:
                if (longPressed) {
                    result = true;
                } else if (dragging) {
                    if (dragListener != null) {
                        int moveX = (int) (motionEvent.getRawX() - touchDownX - offsetX);
                        int moveY = (int) (motionEvent.getRawY() - touchDownY - offsetY);
                        moveX = ClipboardUtil2.clamp(moveX, 0, screenWidth - size);
                        moveY = ClipboardUtil2.clamp(moveY, 0, screenHeight - size);
                        dragListener.onDragMove(this, moveX, moveY);
                    }
                } else if (ScreenUtils.getPointDistance(touchPoint, new PointF(motionEvent.getRawX(), motionEvent.getRawY())) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    if (longPressHandler != null) {
                        longPressHandler.removeMessages(1);
                    }
                }
                break;
        }
        return result;
    }
}
