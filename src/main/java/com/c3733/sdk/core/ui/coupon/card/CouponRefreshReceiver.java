/*
 * Reloads the owning list with its stored page type each time the coupon refresh broadcast
 * arrives, subject to the owner's loading guard.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponRefreshReceiver extends BroadcastReceiver {
    private CouponListView owner;

    CouponRefreshReceiver(CouponListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 加载数据
        owner.loadCoupons(owner.type);
    }
}
