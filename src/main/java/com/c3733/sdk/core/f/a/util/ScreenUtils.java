package com.c3733.sdk.core.f.a.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.c3733.sdk.core.toolbox.autoclick.AppConfig;
import com.c3733.sdk.core.ui.adapter.TargetItemHolder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ScreenUtils {
    private static volatile ScreenUtils instance = null;
    private float density = 1.0F;
    private ConcurrentMap dpCache;
    private DisplayMetrics metrics = null;
    private float scaledDensity = 1.0F;

    private ScreenUtils() {
        this.dpCache = new ConcurrentHashMap();
        this.metrics = new DisplayMetrics();
        ((WindowManager) AppConfig.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(this.metrics);
        this.density = this.metrics.density;
        this.scaledDensity = this.metrics.scaledDensity;
    }

    public static ScreenUtils getInstance() {
        if (instance == null) {
            synchronized (ScreenUtils.class) {
                if (instance == null) {
                    instance = new ScreenUtils();
                }
            }
        }

        return instance;
    }

    public static boolean enableCutoutPadding(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setOnApplyWindowInsetsListener(new CutoutInsetsListener());
        return Build.VERSION.SDK_INT < 23 ? false : decorView.getRootWindowInsets() != null;
    }

    public static int getStatusBarHeight() {
        Rect rect = new Rect();
        AppConfig.getInstance().getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = AppConfig.getInstance().isLandscape() ? rect.left : rect.top;
        TargetItemHolder.logError(rect + " -> 状态栏高度:" + statusBarHeight);
        return statusBarHeight;
    }

    public final int dpToPx(float dp) {
        Integer cachedDp = (Integer) this.dpCache.get(Float.valueOf(dp));
        if (cachedDp == null) {
            cachedDp = (int) (dp * this.density + 0.5F);
            this.dpCache.put(Float.valueOf(dp), cachedDp);
        }

        return cachedDp;
    }

    public final float spToPx(float sp) {
        return sp * this.scaledDensity;
    }

    public final int getScreenWidth() {
        this.metrics = new DisplayMetrics();
        ((WindowManager) AppConfig.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(this.metrics);
        return this.metrics.widthPixels;
    }

    public final int getScreenHeight() {
        this.metrics = new DisplayMetrics();
        ((WindowManager) AppConfig.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(this.metrics);
        return this.metrics.heightPixels;
    }

    public final int getDensityDpi() {
        return this.metrics == null ? -1 : this.metrics.densityDpi;
    }
}
