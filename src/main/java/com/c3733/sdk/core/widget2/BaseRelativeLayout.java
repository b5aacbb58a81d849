/*
 * An abstract RelativeLayout base that hands its constructor arguments to handleArgs and then
 * captures the display metrics, screen sides and orientation. It then calls initView followed by
 * initData. designToPx scales 750-based design values against the shorter side captured at
 * construction. A configuration change refreshes metrics and landscape, but not the side lengths.
 */
package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private DisplayMetrics metrics;

    private int minSize;
    private int maxSize;

    private boolean landscape;

    private boolean attached = true;

    public BaseRelativeLayout(Context context, Object... args) {
        super(context);

        // Called even when args is empty or null, so overrides must handle both cases. metrics is
        // not yet set here.
        handleArgs(args);

        metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        minSize = Math.min(height, width);
        maxSize = Math.max(height, width);
        landscape = width > height;

        initView(context);
        initData();
    }

    protected void handleArgs(Object... args) {
    }

    protected abstract void initView(Context context);

    protected abstract void initData();

    public final int designToPx(int designValue) {
        if (designValue <= 0) {
            return 0;
        }
        // Example: with minSize 1440, 750 gives 1440, while 1 gives 1.92, which truncates to 1;
        // the max keeps every positive input at 1 or more.
        return minSize == 750 ? designValue : Math.max((int) (minSize * (designValue / 750.0f)), 1);
    }

    @Override
    protected void onAttachedToWindow() {
        attached = false;
        super.onAttachedToWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Metrics are fetched again so the orientation test uses post-change dimensions.
        metrics = getResources().getDisplayMetrics();
        landscape = metrics.widthPixels > metrics.heightPixels;
        super.onConfigurationChanged(newConfig);
    }
}
