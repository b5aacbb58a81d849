/*
 * Receiver through which other parts of the SDK switch the controller's overlays. The tool-state
 * action shows or hides the speed tool button, and the hide action removes the floating ball
 * window. The gift-state action creates or removes the gift overlay window. Any other action has
 * no effect.
 */
package com.c3733.sdk.core.ui.floatview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.c3733.sdk.core.ui.gift.FloatGiftView;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * 状态变化广播接收
 * 监听悬浮按钮状态变化并同步更新视图
 */
final class FloatStateReceiver extends BroadcastReceiver {
    private FloatViewController owner;

    FloatStateReceiver(FloatViewController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action.3733sdk.tool.state".equals(intent.getAction())) {
            // The extra defaults to false, so a broadcast without it hides the tool button.
            if (intent.getBooleanExtra("show_tool_float", false)) {
                this.owner.showMenu();
            } else {
                this.owner.hideMenu();
            }
        } else if ("action.3733sdk.hide_float".equals(intent.getAction())) {
            this.owner.hiddenByUser = true;
            this.owner.floatVisible = false;
            // Both flags are set first so FloatPositionUpdater stops moving the ball; errors from
            // removeView, e.g. a view not attached, are swallowed.
            this.owner.floatButton.setVisibility(8);
            try {
                this.owner.windowManager.removeView(this.owner.floatButton);
            } catch (Exception e) {
            }
        } else if ("action.3733sdk.gift.state".equals(intent.getAction())) {
            if (intent.getBooleanExtra("show_gift_float", false)) {
                // The overlay is created only once; a repeated show broadcast while it exists does
                // nothing.
                if (this.owner.overlayView == null) {
                    this.owner.overlayView = new FloatGiftView(this.owner.activity);
                    this.owner.overlayView.setListener(this.owner);
                    this.owner.panelParams = new WindowManager.LayoutParams(this.owner.overlayView.width, this.owner.overlayView.height, 2, 67371016, 1);
                    this.owner.panelParams.gravity = 51;
                    // The overlay is placed flush with the right of the visible width, just below
                    // the status bar.
                    this.owner.panelParams.x = ScreenUtils.getVisibleWidth(this.owner.activity) - this.owner.overlayView.width;
                    this.owner.panelParams.y = ScreenUtils.getStatusBarHeight(this.owner.activity);
                    if (this.owner.windowManager != null) {
                        this.owner.windowManager.addView(this.owner.overlayView, this.owner.panelParams);
                    }
                }
            } else {
                this.owner.removeOverlayView();
            }
        }
    }
}
