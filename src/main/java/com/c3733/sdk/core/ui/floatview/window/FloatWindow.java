package com.c3733.sdk.core.ui.floatview.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.c3733.sdk.core.display.callback.Action;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * A small floating icon window over the activity, at the left edge. A tap removes the window and
 * runs the action.
 */
public final class FloatWindow implements View.OnClickListener {

    private Context context;
    private Action action;
    private WindowManager windowManager;
    private ImageView iconView;

    public FloatWindow(Context context, Action action) {
        this.context = context;
        this.action = action;
    }

    public final void show() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        iconView = new ImageView(context);
        iconView.setImageDrawable(ResourceLoader.getCachedDrawable("float_icon"));
        iconView.setOnClickListener(this);
        int size = ScreenUtils.designToPx(100);
        // An application window of the activity, like the float ball's: it takes no key focus.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = ScreenUtils.designToPx(200);
        windowManager.addView(iconView, params);
    }

    @Override
    public final void onClick(View view) {
        windowManager.removeView(iconView);
        action.run();
    }
}
