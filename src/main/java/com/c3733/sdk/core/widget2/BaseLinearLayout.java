/*
 * An abstract LinearLayout base that first passes any constructor arguments to handleArgs. It then
 * reads the display metrics and stores the shorter side, the longer side and the orientation.
 * After that it runs the hooks initView, initData and initListeners in that order. All of this
 * runs inside the constructor, before subclass field initializers. designToPx maps a 750-based
 * design value onto the shorter side, and dpToPx uses the stored metrics. landscape is refreshed
 * on configuration changes, while metrics and side lengths keep their construction-time values.
 */
package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout implements View.OnClickListener {

    private DisplayMetrics metrics;

    private boolean attached = true;
    private boolean landscape;

    private int minSize;
    private int maxSize;

    @SafeVarargs
    public BaseLinearLayout(Context context, Object... args) {
        super(context);

        // handleArgs runs only for a non-empty array. metrics is still null at this point, so
        // handleArgs overrides must not call dpToPx.
        if (args != null && args.length > 0)
            handleArgs(args);

        metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        minSize = Math.min(height, width);
        maxSize = Math.max(height, width);
        landscape = width > height;

        initView(context);
        initData();
        initListeners();
    }

    protected void handleArgs(Object... args) {
    }

    protected abstract void initView(Context context);

    protected abstract void initData();

    protected abstract void initListeners();

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /*屏幕适配的核心算法：可直接以750为基准进行设计，adapter到其他屏幕*/
    public final int designToPx(int designValue) {
        int value;
        if (designValue <= 0) {
            value = 0;
        } else {
            // An exact 750-pixel shorter side returns the design value unchanged and skips the
            // float math.
            if (minSize == 750) {
                value = designValue;
            } else {
                // Example: with minSize 720, 100 becomes 720 * 0.1333 = 96. Results truncate
                // toward zero and are then clamped to at least 1.
                value = (int) (minSize * (designValue / 750.0f));
                if (value <= 0) {
                    value = 1;
                }
            }
        }
        return value;
    }

    @Override
    protected void onAttachedToWindow() {
        attached = false;
        super.onAttachedToWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only landscape is refreshed; minSize and maxSize stay at their construction-time values.
        landscape = getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels;
        super.onConfigurationChanged(newConfig);
    }
}
