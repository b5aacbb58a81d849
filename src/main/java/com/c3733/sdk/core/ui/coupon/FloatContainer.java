/*
 * Finishes the MyCouponActivity given at construction when any view it listens to is clicked.
 */
package com.c3733.sdk.core.ui.coupon;

import android.view.View;

/**
 * Back button of MyCouponActivity: closes the activity.
 */
final class FloatContainer implements View.OnClickListener {

    private MyCouponActivity owner;

    FloatContainer(MyCouponActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
