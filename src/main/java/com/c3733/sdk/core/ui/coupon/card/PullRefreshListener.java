/*
 * Reloads the owning list with its stored page type when the user pulls to refresh.
 */
package com.c3733.sdk.core.ui.coupon.card;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {
    private CouponListView owner;

    PullRefreshListener(CouponListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.loadCoupons(owner.type);
    }
}
