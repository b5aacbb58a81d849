/*
 * An abstract RelativeLayout base with two constructors, both of which call init. init captures
 * the display metrics, the shorter and longer sides, and the orientation. It then runs eight
 * hooks, all no-ops by default, so subclasses override only the ones they need. Because the hooks
 * run from the constructor, subclass field initializers have not run yet. Scaling helpers map
 * percentages, or design values laid out for a 1080, 720 or 750 shorter side, onto the real
 * shorter side. Other helpers cover finishing the host activity, refreshing orientation, a 500 ms
 * click debounce and uniform padding.
 */
package com.c3733.sdk.core.widget2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ScaledRelativeLayout extends RelativeLayout implements View.OnClickListener {


    private DisplayMetrics metrics;
    /**
     * Protected so subclasses can scale with the shorter screen side directly. It is set once in
     * init and never refreshed.
     */
    protected int minSize;
    private int maxSize;
    public boolean landscape;
    private long lastClickTime;

    private boolean attached = true;

    public ScaledRelativeLayout(Context context) {
        super(context);

        init(context);
    }

    public ScaledRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        minSize = Math.min(height, width);
        maxSize = Math.max(height, width);
        landscape = width > height;

        // initData() runs before initData(Context) because both overloads are called, and either
        // one or both may be overridden.
        initPre(context);
        initView(context);
        initWidgets(context);
        initData();
        // The second set of hooks, used by the pay pages, WebPageView2 and ContentFloatView.
        initTheme(context);
        initViews(context);
        initData(context);
        initListeners();
    }

    protected void initPre(Context context) {

    }

    protected void initView(Context context) {
    }

    protected void initWidgets(Context context) {
    }

    protected void initData() {
    }

    protected void initTheme(Context context) {
    }

    protected void initViews(Context context) {
    }

    protected void initData(Context context) {
    }

    protected void initListeners() {
    }

    protected final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Requires the context to be an Activity; otherwise the cast throws ClassCastException.
     */
    public void finish() {
        ((Activity) this.getContext()).finish();
    }

    /**
     * Returns nothing. It only refreshes the public landscape field, which callers read afterward.
     */
    public void getIsLandscape() {
        landscape = getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * percent is a fraction of the shorter side: 0.5 on a 1080 side gives 540, and the result
     * truncates toward zero.
     */
    public int getPixel(float percent) {
        return (int) (percent * minSize);
    }

    /**
     * Example: with minSize 720, 540 becomes 360. Non-positive inputs give 0, and positive inputs
     * give at least 1.
     */
    public int getPixelWith1080(int designValue) {
        int value;
        if (designValue <= 0) {
            value = 0;
        } else {
            if (minSize == 1080) {
                value = designValue;
            } else {
                value = (int) (minSize * (designValue / 1080.0f));
                if (value <= 0) {
                    value = 1;
                }
            }
        }
        return value;
    }

    /**
     * Example: with minSize 1080, 360 becomes 540; a shorter side of exactly 720 returns the value
     * as given.
     */
    public int getPixelWith720(int designValue) {
        int value;
        if (designValue <= 0) {
            value = 0;
        } else {
            if (minSize == 720) {
                value = designValue;
            } else {
                value = (int) (minSize * (designValue / 720.0f));
                if (value <= 0) {
                    value = 1;
                }
            }
        }
        return value;
    }

    /**
     * Example: with minSize 1080, 375 becomes 540; the rules match the other design-base helpers.
     */
    public int getPixelWith750(int designValue) {
        int value;
        if (designValue <= 0) {
            value = 0;
        } else {
            if (minSize == 750) {
                value = designValue;
            } else {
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
        // Only landscape is refreshed; minSize, which the scaling helpers use, keeps its
        // construction-time value.
        landscape = getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A call within 500 ms of the last accepted click returns true without moving the window. A
     * later call returns false and records its time.
     */
    public final boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Applies one value to all four sides through View's four-argument setPadding.
     */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }
}
