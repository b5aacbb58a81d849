/*
 * An abstract FrameLayout base that reads the display metrics once at construction. It keeps the
 * shorter and longer screen sides and whether width exceeds height, then runs the hooks initPre,
 * initView and initData in that order. Because the hooks run from this constructor, a subclass's
 * own field initializers have not yet run when its overrides execute. designToPx and dpToPx use
 * the stored values. landscape is recomputed on configuration changes, but the side lengths are
 * not.
 */
package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout implements View.OnClickListener {

    /**
     * A field initializer runs right after super(context) returns, so metrics is set before the
     * constructor body reads it.
     */
    private DisplayMetrics metrics = getResources().getDisplayMetrics();

    private int minSize;
    private int maxSize;

    protected boolean landscape;
    private boolean attached = true;

    public BaseFrameLayout(Context context) {
        super(context);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        minSize = Math.min(height, width);
        maxSize = Math.max(height, width);
        // A square screen counts as not landscape.
        landscape = width > height;

        initPre(context);
        initView(context);
        initData();
    }

    protected void initPre(Context context) {

    }

    protected abstract void initView(Context context);

    protected abstract void initData();

    protected final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Scales against a 750-unit shorter side. Example: with minSize 1080, 375 gives 540;
     * non-positive inputs give 0, and tiny positive ones are clamped to 1.
     */
    public final int designToPx(int designValue) {
        if (designValue <= 0) {
            return 0;
        }
        return minSize == 750 ? designValue : Math.max((int) (minSize * (designValue / 750.0f)), 1);
    }

    @Override
    protected void onAttachedToWindow() {
        // The flag starts true and is set false when the view is attached.
        attached = false;
        super.onAttachedToWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Recomputed from the current resources before super handles the change.
        landscape = getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels;
        super.onConfigurationChanged(newConfig);
    }
}
