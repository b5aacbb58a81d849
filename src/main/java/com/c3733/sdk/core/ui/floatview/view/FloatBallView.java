package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.ui.floatview.FloatDragListener;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * The floating ball over the game. It is dragged anywhere on screen and, let go, sticks to the
 * nearer side edge; a tap opens the float panel. Collapsed, it hides half of itself past the edge
 * and fades. Its window position lives in the controller's WindowManager.LayoutParams: every move
 * goes through dragListener.
 */
public final class FloatBallView extends FrameLayout implements View.OnClickListener {
    FloatDragListener dragListener;
    private final Activity activity;
    private ImageView iconView;
    private int size;
    private int screenWidth;
    private int screenHeight;
    private boolean dragging;
    private float touchDownX;
    private float touchDownY;
    private float offsetX;
    private float offsetY;
    private PointF touchPoint;
    /**
     * Created on the first tap (or coupon bubble tap) and kept until release().
     */
    private FloatPanel panel;

    public FloatBallView(Activity activity) {
        super(activity);
        this.activity = activity;
        size = ScreenUtils.dpToPx(50.0F);
        iconView = new ImageView(activity);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconView.setImageBitmap(ResourceLoader.getBitmap("float_icon"));
        // The server may name its own ball image; the bundled one shows until it loads.
        String ball = SDKConfig.getInstance().floatingBall;
        if (!TextUtils.isEmpty(ball)) {
            ImageLoaderHelper.getInstance().loadImageWithPlaceholders(iconView, ball,
                    ResourceLoader.getCachedDrawable("float_icon"), ResourceLoader.getCachedDrawable("float_icon"), null);
        }
        addView(iconView, new FrameLayout.LayoutParams(size, size));
        setOnClickListener(this);
        touchPoint = new PointF();
        refreshScreenSize();
    }

    private void refreshScreenSize() {
        screenWidth = ScreenUtils.getVisibleWidth((Activity) GameSDK.defaultSDK().getActivityContext());
        screenHeight = ScreenUtils.getVisibleHeight((Activity) GameSDK.defaultSDK().getActivityContext());
    }

    public final void setDragListener(FloatDragListener listener) {
        this.dragListener = listener;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Moves the ball to the nearer side edge at once, keeping y on screen. The left side is x below
     * (screenWidth - size) / 2, the same threshold the controller uses for the tip's side.
     */
    public final void stickToEdge() {
        refreshScreenSize();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        if (params == null || dragListener == null) {
            return;
        }
        int x = params.x < (screenWidth - size) / 2 ? 0 : screenWidth - size;
        int y = ClipboardUtil2.clamp(params.y, 0, screenHeight - size);
        dragListener.onDragMove(this, x, y);
    }

    public final void showButton() {
        setVisibility(View.VISIBLE);
        expand();
    }

    /**
     * Half of the ball slides past the edge it sits at, and it fades.
     */
    public final void collapse() {
        refreshScreenSize();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        boolean left = params == null || params.x < (screenWidth - size) / 2;
        iconView.setTranslationX(left ? -size / 2 : size / 2);
        iconView.setAlpha(0.5F);
    }

    public final void expand() {
        iconView.setTranslationX(0.0F);
        iconView.setAlpha(1.0F);
    }

    /**
     * The float panel this ball opens, created on first use.
     */
    public final FloatPanel getPanel() {
        if (panel == null) {
            panel = new FloatPanel(activity);
        }
        return panel;
    }

    /**
     * The same panel; the coupon bubble opens it on its voucher page.
     */
    public final FloatPanel getMenuPanel() {
        return getPanel();
    }

    public final void showPanel() {
        getPanel().show();
    }

    /**
     * Closes the panel and drops it with its pages; the next tap builds a new one.
     */
    public final void release() {
        if (panel != null) {
            panel.release();
            panel = null;
        }
    }

    public final void destroy() {
        release();
    }

    @Override
    public final void onClick(View view) {
        showPanel();
    }

    @Override
    protected final void onConfigurationChanged(Configuration config) {
        if (dragListener != null) {
            // The saved position of the new orientation is restored.
            dragListener.postReposition(this);
        }
        super.onConfigurationChanged(config);
    }

    /**
     * A touch that moves less than the touch slop is a tap. Down expands the ball and stops the
     * collapse timer (onDragStart); up after a drag reports onDragEnd, up after a tap onTouchUp.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                refreshScreenSize();
                dragging = false;
                touchPoint.x = event.getRawX();
                touchPoint.y = event.getRawY();
                touchDownX = event.getX();
                touchDownY = event.getY();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                // The gap between raw and window coordinates (a status bar, a cutout) is kept so
                // the ball does not jump under the finger.
                if (params != null) {
                    offsetX = Math.max(0.0F, touchPoint.x - touchDownX - params.x);
                    offsetY = Math.max(0.0F, touchPoint.y - touchDownY - params.y);
                }
                expand();
                if (dragListener != null) {
                    dragListener.onDragStart(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (dragListener != null) {
                        int x = ClipboardUtil2.clamp((int) (event.getRawX() - touchDownX - offsetX), 0, screenWidth - size);
                        int y = ClipboardUtil2.clamp((int) (event.getRawY() - touchDownY - offsetY), 0, screenHeight - size);
                        dragListener.onDragMove(this, x, y);
                    }
                } else if (ScreenUtils.getPointDistance(touchPoint, new PointF(event.getRawX(), event.getRawY())) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (dragListener != null) {
                        dragListener.onDragEnd(this);
                    }
                } else {
                    performClick();
                    if (dragListener != null) {
                        dragListener.onTouchUp(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
