package com.c3733.sdk.core.f.a.util;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.Iterator;

final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DisplayCutout cutout;
        boolean hasTopInset;
        if (windowInsets instanceof WindowInsets) {
            WindowInsets rootWindowInsets = windowInsets;
            if (rootWindowInsets.getSystemWindowInsetTop() <= 0) {
                hasTopInset = false;
            } else {
                hasTopInset = true;
            }

            if (hasTopInset) {
                return windowInsets;
            }
        }

        if (Build.VERSION.SDK_INT >= 28 && (cutout = windowInsets.getDisplayCutout()) != null) {
            Iterator<Rect> rects = cutout.getBoundingRects().iterator();

            do {
                if (!rects.hasNext()) {
                    return windowInsets;
                }
            } while (rects.next().isEmpty());
            return windowInsets;
        }

        return windowInsets;
    }
}
