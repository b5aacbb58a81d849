/*
 * Click on the close icon: it re-enables auto display, hides the coupon bubble, collapses the ball
 * and starts a 300000 ms CouponManager countdown with count 5.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.View;

import com.c3733.sdk.core.util.CouponManager;

/**
 * 优惠券关闭点击：收起悬浮按钮并重新计时
 */
final class HideFloatClickListener implements View.OnClickListener {
    private FloatViewController owner;

    HideFloatClickListener(FloatViewController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.autoHideEnabled = true;
        this.owner.setCouponVisible(false);
        this.owner.floatButton.collapse();
        CouponManager.getInstance().startCountdown(300000L, 5, this.owner);
    }
}
