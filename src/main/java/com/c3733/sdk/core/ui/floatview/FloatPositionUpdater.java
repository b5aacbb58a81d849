/*
 * Runnable posted onto a view through postReposition. It re-reads the screen size and moves that
 * view back to its saved position. For the floating ball it also restarts the two-second collapse
 * timer and re-anchors the tip text and coupon container on the ball's side. For the speed tool
 * button it only reapplies the saved tool position, and any other view is left untouched.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.View;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;

/**
 * 悬浮窗位置恢复
 * 按保存的位置重新放置悬浮按钮及其提示视图
 */
final class FloatPositionUpdater implements Runnable {
    private FloatViewController owner;
    private View view;

    FloatPositionUpdater(FloatViewController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // This runs first because portrait and screenWidth feed the saved-position lookup and the
        // left/right test below.
        this.owner.refreshScreenSize();
        if (this.view == this.owner.floatButton) {
            // A ball that has been hidden (floatVisible false) is not moved.
            if (!this.owner.floatVisible) {
                return;
            }
            int[] pos = SDKConfig.getPosition(this.owner.portrait);
            this.owner.lastX = pos[0];
            this.owner.mainParams.x = pos[0];
            // Only y is clamped; it is pushed down to the coupon minimum while the bubble is
            // visible.
            this.owner.mainParams.y = this.owner.clampY(pos[1]);
            this.owner.windowManager.updateViewLayout(this.owner.floatButton, this.owner.mainParams);
            this.owner.hideHandler.removeMessages(1);
            // Restarts the delayed collapse: message 1 reaches FloatMessageHandler after 2000 ms,
            // and removing it first keeps only one pending.
            this.owner.hideHandler.sendEmptyMessageDelayed(1, 2000L);
            if (this.owner.tipText != null && this.owner.tipParams != null) {
                // The ball counts as left when x is before the midpoint of the free width; e.g. a
                // 1080 px screen and a 120 px ball give a threshold of 480.
                this.owner.atLeftEdge = this.owner.mainParams.x < (this.owner.screenWidth - this.owner.floatButton.getSize()) / 2;
                if (this.owner.atLeftEdge) {
                    this.owner.tipParams.x = (int) (((float) this.owner.mainParams.x) + (((float) this.owner.floatSize) * 1.1f));
                    this.owner.tipText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_tip"));
                } else {
                    this.owner.tipParams.x = (int) ((((float) this.owner.mainParams.x) - ((float) this.owner.tipParams.width)) - (((float) this.owner.floatSize) * 0.1f));
                    this.owner.tipText.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_float_tip_right"));
                }
                this.owner.tipParams.y = this.owner.mainParams.y + ScreenUtils.designToPx(25);
                this.owner.windowManager.updateViewLayout(this.owner.tipText, this.owner.tipParams);
            }
            if (this.owner.couponContainer != null && this.owner.closeParams != null) {
                this.owner.atLeftEdge = this.owner.mainParams.x < (this.owner.screenWidth - this.owner.floatButton.getSize()) / 2;
                if (this.owner.atLeftEdge) {
                    this.owner.closeParams.x = (int) (((float) this.owner.mainParams.x) + (((float) this.owner.floatSize) * 0.48f));
                } else {
                    this.owner.closeParams.x = (int) ((((float) this.owner.mainParams.x) - ((float) this.owner.closeParams.width)) + (((float) this.owner.floatSize) * 0.45f));
                }
                this.owner.updateTipIcons(this.owner.atLeftEdge);
                this.owner.closeParams.y = this.owner.computeMaxY();
                this.owner.windowManager.updateViewLayout(this.owner.couponContainer, this.owner.closeParams);
            }
        }
        if (this.view == this.owner.menuView && this.owner.cardParams != null) {
            int[] pos = SDKConfig.getToolPosition(this.owner.portrait);
            this.owner.cardParams.x = pos[0];
            this.owner.cardParams.y = pos[1];
            this.owner.windowManager.updateViewLayout(this.owner.menuView, this.owner.cardParams);
        }
    }
}
