/*
 * Click on the coupon bubble's tip: it turns off auto display, hides the bubble, expands the ball
 * and opens the coupon list in its menu panel.
 */
package com.c3733.sdk.core.ui.floatview;

import android.view.View;

/**
 * 优惠券提示点击监听
 */
final class ShowFloatClickListener implements View.OnClickListener {
    private FloatViewController owner;

    ShowFloatClickListener(FloatViewController owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.autoHideEnabled = false;
        this.owner.setCouponVisible(false);
        this.owner.floatButton.expand();
        this.owner.floatButton.getMenuPanel().showCoupons();
    }
}
