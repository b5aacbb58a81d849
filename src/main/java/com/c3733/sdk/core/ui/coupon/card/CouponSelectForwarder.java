/*
 * Passes adapter item clicks, with the coupon and level, to the owning list's FloatTripleTabView,
 * and drops them while that listener is null.
 */
package com.c3733.sdk.core.ui.coupon.card;

import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.ui.coupon.adapter.CouponItemListener;

final class CouponSelectForwarder implements CouponItemListener {
    private CouponListView owner;

    CouponSelectForwarder(CouponListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(CouponBean couponBean, int vipLevel) {
        if (owner.listener != null) {
            owner.listener.showCouponPage(couponBean, vipLevel);
        }
    }
}
