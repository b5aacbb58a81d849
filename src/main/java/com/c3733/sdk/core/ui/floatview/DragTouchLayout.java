/*
 * Wraps the panel's page area and, in landscape only, turns horizontal gestures into panel
 * actions. A leftward drag slides and fades the whole panel; on release the panel is either
 * dismissed or springs back. A quick rightward swipe asks the top page to go back. The class reads
 * and writes FloatPanel fields directly (landscape, rootLayout, panelWidth, contentManager) and
 * calls dismissPanel. Once a drag is recognised, the children receive a cancel and stop seeing
 * that gesture. In portrait every event goes straight to the normal dispatch.
 */
package com.c3733.sdk.core.ui.floatview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.PathAnimView;

final class DragTouchLayout extends PathAnimView {
    private FloatPanel panel;
    /**
     * Set once the finger has moved at least touchSlop from the down point. The gesture's
     * direction is decided only at that moment, so later moves are not re-tested.
     */
    private boolean intercepted;
    /**
     * Marks the gesture that moves the panel itself; in landscape that is a mostly horizontal move
     * to the left.
     */
    private boolean horizontalDrag;
    /**
     * Copied from the top page's isAtRoot() at touch down. While true, moves are left to the
     * children and the release triggers no panel action.
     */
    private boolean handled;
    private final float touchSlop;
    private final PointF downPoint = new PointF();
    private long downTime;
    /**
     * Marks a mostly horizontal move to the right; if released within 500 ms it calls handleBack
     * on the top page.
     */
    private boolean edgeSwipe;

    DragTouchLayout(FloatPanel panel, Context context) {
        super(context);
        this.panel = panel;
        // The system's scaled touch slop in pixels, the minimum travel before a move counts as a
        // drag.
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Portrait gestures get no special handling at all.
            if (!panel.landscape) {
                return super.dispatchTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    intercepted = false;
                    downPoint.x = event.getRawX();
                    downPoint.y = event.getRawY();
                    horizontalDrag = false;
                    edgeSwipe = false;
                    downTime = SystemClock.elapsedRealtime();
                    // The top of contentManager is cast to FloatCloseable. An empty stack or a
                    // page of another type throws here, and the catch below then drops this event.
                    handled = ((FloatCloseable) panel.contentManager.peek()).isAtRoot();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!handled) {
                        if (panel.landscape) {
                            if (horizontalDrag) {
                                // The offset is clamped to zero or less, so the panel can only
                                // slide left from its resting position.
                                float x = event.getRawX() - downPoint.x;
                                if (x > 0) {
                                    x = 0;
                                }
                                panel.rootLayout.setX(x);
                                // Fade starts once less than two thirds of the width is still on
                                // screen. For example, with panelWidth 600 the threshold is
                                // (600/3)<<1 = 400; dragging to x = -250 leaves 350 visible,
                                // giving alpha (-250+600)/400 = 0.875.
                                if (panel.panelWidth + x < (panel.panelWidth / 3) << 1) {
                                    float alpha = (x + panel.panelWidth) / (float) ((panel.panelWidth / 3) << 1);
                                    panel.rootLayout.setAlpha(alpha);
                                } else {
                                    panel.rootLayout.setAlpha(1.0f);
                                }
                                // Moves that drag the panel are not passed on to the children.
                                return true;
                            }
                            if (!intercepted) {
                                PointF point = new PointF(event.getRawX(), event.getRawY());
                                // Distance is measured from the down point in raw screen
                                // coordinates.
                                intercepted = ScreenUtils.getPointDistance(downPoint, point) >= touchSlop;
                                if (intercepted) {
                                    // Only mostly horizontal moves are claimed. A mostly vertical
                                    // move still sets intercepted, so the rest of that gesture
                                    // stays with the children, for example for scrolling.
                                    if ((Math.abs(event.getRawX() - downPoint.x) > Math.abs(event.getRawY() - downPoint.y))) {
                                        if (event.getRawX() < downPoint.x) {
                                            horizontalDrag = true;
                                        } else {
                                            edgeSwipe = true;
                                        }
                                        // The children get a cancel so they abandon their own
                                        // handling of this gesture; the panel claims it from here
                                        // on.
                                        event.setAction(MotionEvent.ACTION_CANCEL);
                                        super.dispatchTouchEvent(event);
                                        return true;
                                    }
                                }
                            }
                        } else {
                            if (horizontalDrag) {
                                float y = event.getRawY() - downPoint.y + (ScreenUtils.getScreenHeight() - panel.panelHeight);
                                if (y < ScreenUtils.getScreenHeight() - panel.panelHeight) {
                                    y = ScreenUtils.getScreenHeight() - panel.panelHeight;
                                }
                                panel.rootLayout.setY(y);
                                if (panel.panelHeight - y < (panel.panelHeight / 3) << 1) {
                                    float alpha = (y + panel.panelHeight) / (float) ((panel.panelHeight / 3) << 1);
                                    panel.rootLayout.setAlpha(alpha);
                                } else {
                                    panel.rootLayout.setAlpha(1.0f);
                                }
                                return true;
                            }
                            if (!intercepted) {
                                PointF point = new PointF(event.getRawX(), event.getRawY());
                                intercepted = ScreenUtils.getPointDistance(downPoint, point) >= touchSlop;
                                if (intercepted) {
                                    if ((Math.abs(event.getRawX() - downPoint.x) > Math.abs(event.getRawY() - downPoint.y)) ||
                                            (Math.abs(event.getRawY() - downPoint.y) < Math.abs(event.getRawX() - downPoint.x))) {
                                        if (event.getRawX() < downPoint.x) {
                                            horizontalDrag = true;
                                        } else {
                                            edgeSwipe = true;
                                        }
                                    } else if (event.getRawY() > downPoint.y) {
                                        horizontalDrag = true;
                                    } else {
                                        edgeSwipe = true;
                                    }
                                    event.setAction(MotionEvent.ACTION_CANCEL);
                                    super.dispatchTouchEvent(event);
                                    return true;
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A gesture that began on a root page ends here, and the flag is cleared for
                    // the next touch.
                    if (handled) {
                        handled = false;
                        break;
                    }
                    // The rightward swipe counts only if released within 500 ms of touch down; a
                    // slower one does nothing.
                    if (edgeSwipe && SystemClock.elapsedRealtime() - downTime < 500) {
                        ((FloatCloseable) panel.contentManager.peek()).handleBack();
                    } else if (horizontalDrag) {
                        float delta;
                        if (panel.landscape) {
                            delta = panel.rootLayout.getX() + panel.panelWidth;
                            // The panel is dismissed when less than two thirds of its width is
                            // left visible, or when the drag lasted under 200 ms. For example,
                            // with panelWidth 600 and release at x = -250, delta is 350, below
                            // 400, so it closes.
                            if (delta < (panel.panelWidth / 3) << 1 || horizontalDrag && SystemClock.elapsedRealtime() - downTime < 200) {
                                panel.dismissPanel();
                            } else {
                                // Otherwise the panel slides back to x = 0 over 250 ms.
                                ObjectAnimator animator = ObjectAnimator.ofFloat(panel.rootLayout, "x", panel.rootLayout.getX(), 0.0F);
                                animator.setDuration(250);
                                animator.start();
                            }
                        } else {
                            delta = panel.rootLayout.getY() - panel.panelHeight;
                            if (delta > (panel.panelHeight / 3) << 1 || horizontalDrag && SystemClock.elapsedRealtime() - downTime < 200) {
                                panel.dismissPanel();
                            } else {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(panel.rootLayout, "y",
                                        panel.rootLayout.getY(), ScreenUtils.getScreenHeight() - panel.panelHeight);
                                animator.setDuration(250);
                                animator.start();
                            }
                        }
                    }
                    break;
            }
            // Every event not returned earlier still reaches the children, including the down and
            // the final up.
            super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always true, so this view keeps receiving the rest of every gesture that reaches it.
        return true;
    }
}
