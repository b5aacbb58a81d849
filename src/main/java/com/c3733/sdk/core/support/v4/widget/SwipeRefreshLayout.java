package com.c3733.sdk.core.support.v4.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh layout around one scrollable child: pulling the child down while it is at its
 * top shows a spinner and calls the {@link OnRefreshListener} listener.
 */
public class SwipeRefreshLayout extends ViewGroup {
    private final ProgressBar spinner;
    private final int spinnerSize;
    // How far (after halving the finger travel) the spinner must come down to start a refresh.
    private final int triggerDistance;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        spinnerSize = (int) (40 * density);
        triggerDistance = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner);
    }

    /**
     * Sets the listener called when a pull starts a refresh.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows (true) or hides (false) the refreshing spinner; the listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            moveSpinner(triggerDistance);
        } else {
            spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // The spinner stays the last child so it is drawn over the content.
        if (child != spinner) {
            spinner.bringToFront();
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    // Shows the spinner with its bottom edge `offset` px below the top of this layout.
    private void moveSpinner(float offset) {
        spinner.setVisibility(View.VISIBLE);
        spinner.setTranslationY(offset - spinnerSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = target();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        spinner.measure(MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        int left = (width - spinnerSize) / 2;
        spinner.layout(left, 0, left + spinnerSize, spinnerSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        // No pull while refreshing or while the child can still scroll up.
        if (refreshing || target == null || target.canScrollVertically(-1)) {
            // Measure a later pull from where the child reaches its top.
            downY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        float pull = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A touch no child took comes straight here; it starts a pull like an intercepted one.
                if (!dragging && ev.getY() - downY > touchSlop && target() != null && !target().canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    moveSpinner(Math.max(0, Math.min(pull, triggerDistance)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulledEnough = dragging && pull >= triggerDistance;
                dragging = false;
                if (pulledEnough) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    spinner.setVisibility(View.GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                spinner.setVisibility(View.GONE);
                return true;
        }
        return false;
    }
}
