/*
 * An abstract LinearLayout base with two construction paths. One goes straight to init; the other
 * first passes string arguments to handleArgs. init captures the display metrics, screen sides and
 * orientation, then runs initPre, initView, initWidgets and initData in that order, all before
 * subclass field initializers. Helpers offer dp and 750-based design conversion, finishing the
 * host activity, recomputing landscape on demand, and a 500 ms click debounce that keeps its state
 * in lastClickTime.
 */
package com.c3733.sdk.core.widget2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ScaledLinearLayout extends LinearLayout implements View.OnClickListener {

    private DisplayMetrics metrics;

    private boolean attached = true;
    public boolean landscape;

    private int minSize;
    private int maxSize;
    private long lastClickTime;

    public ScaledLinearLayout(Context context) {
        super(context);

        init(context);
    }

    public ScaledLinearLayout(Context context, String... args) {
        super(context);

        // metrics is still null here, so handleArgs overrides must not use dpToPx or designToPx,
        // which would read zero sizes.
        handleArgs(args);
        init(context);
    }

    private void init(Context context) {
        metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        minSize = Math.min(height, width);
        maxSize = Math.max(height, width);
        landscape = width > height;

        initPre(context);
        initView(context);
        initWidgets(context);
        initData();
    }

    protected void handleArgs(String... args) {
    }

    protected void initPre(Context context) {

    }

    protected abstract void initView(Context context);

    protected abstract void initWidgets(Context context);

    protected abstract void initData();

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /*屏幕适配的核心算法：可直接以750为基准进行设计，adapter到其他屏幕*/
    public final int designToPx(int designValue) {
        int value;
        if (designValue <= 0) {
            value = 0;
        } else {
            if (minSize == 750) {
                value = designValue;
            } else {
                // Example: with minSize 1080, 375 becomes 540. A positive input that truncates to
                // 0 becomes 1.
                value = (int) (minSize * (designValue / 750.0f));
                if (value <= 0) {
                    value = 1;
                }
            }
        }
        return value;
    }

    /**
     * Requires the view's context to be an Activity; any other context throws ClassCastException.
     */
    public final void finishActivity() {
        ((Activity) this.getContext()).finish();
    }

    public final void updateLandscape() {
        landscape = getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns true for a call within 500 ms of the last accepted click and leaves lastClickTime
     * unchanged, so the window counts from the last accepted click. Example: accepted at 1000;
     * 1300 returns true; 1500 returns false and records 1500.
     */
    public final boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        attached = false;
        super.onAttachedToWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only the orientation flag is refreshed; metrics and side lengths stay at their
        // construction values.
        landscape = getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels;
        super.onConfigurationChanged(newConfig);
    }
}
