/*
 * Builds a bottom-anchored overlay strip, fading from transparent to dark, with a remove icon
 * above a hint line, plus a drop rectangle at the screen's bottom center. Callers pass touch
 * coordinates to hitTest, which reports whether they lie in that rectangle and recolors the icon
 * and hint to match. initWidgets sizes the rectangle from zoneHeight, which initView sets.
 */
package com.c3733.sdk.core.ui.item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

public final class DragRemoveView extends ScaledLinearLayout {

    /**
     * Drop target in screen coordinates; it stays null until initWidgets runs, so calling hitTest
     * before then throws a NullPointerException.
     */
    private RectF dropZone;

    public int zoneHeight;
    private ImageView removeIcon;
    private TextView hintText;

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // This only requests a redraw, and dropZone keeps the bounds computed at init even if the
        // screen size changes.
        invalidate();
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("ResourceAsColor")
    public boolean hitTest(float x, float y) {
        boolean inside = dropZone.contains(x, y);
        // Inside the zone the icon and text take the highlight color, otherwise -1 (opaque white),
        // so each call also restores the tint once the point leaves.
        removeIcon.setColorFilter(inside ? -104960 : -1);
        hintText.setTextColor(inside ? -104960 : -1);
        return inside;
    }

    public DragRemoveView(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidgets(Context context) {
        // Drop zone: 120dp wide, centered horizontally, zoneHeight tall at the bottom of the screen
        dropZone = new RectF();
        int sw = ScreenUtils.getVisibleWidth((Activity) GameSDK.defaultSDK().getActivityContext());
        int sh = ScreenUtils.getVisibleHeight((Activity) GameSDK.defaultSDK().getActivityContext());
        // For example, a 1080-pixel-wide screen with dpToPx(120) = 360 gives left 360 and right
        // 720.
        dropZone.left = (sw - dpToPx(120)) / 2f;
        // If dpToPx(140) gives 420 on a 1920-pixel-tall screen, top is 1500; if zoneHeight were
        // still 0, the rect would have no height.
        dropZone.top = sh - zoneHeight;
        dropZone.right = (sw + dpToPx(120)) / 2f;
        dropZone.bottom = sh;
    }

    @Override
    protected void initView(Context context) {
        zoneHeight = dpToPx(140);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(MenuItem.verticalGradient(Color.parseColor("#00181818"), Color.parseColor("#80030303")));

        // Window params give full width and wrap-content height, and the window is not focusable;
        // the gravity set next pins it to the bottom.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -2, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGBA_8888);
        params.gravity = Gravity.BOTTOM;
        setLayoutParams(params);

        removeIcon = ViewFactory.createImageView(getContext(), "ic_speed_float_remove");
        LayoutParams removeIconLayout = new LayoutParams(dpToPx(58), dpToPx(58));
        addView(removeIcon, removeIconLayout);

        hintText = ViewFactory.createTextView(getContext(), UiStrings.dragToCloseText, -1, designToPx(30));
        hintText.setLineSpacing(dpToPx(2), 1.0f);

        LayoutParams hintLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintLayout.gravity = Gravity.CENTER_HORIZONTAL;
        hintLayout.topMargin = designToPx(15);
        addView(hintText, hintLayout);
    }


}
