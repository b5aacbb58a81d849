/*
 * Restarts CouponHistoryView from its first page on pull-to-refresh.
 */
package com.c3733.sdk.core.ui.coupon.card;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class HistoryRefreshListener implements OnRefreshListener
{
    private CouponHistoryView owner;

    HistoryRefreshListener(CouponHistoryView owner) {this.owner = owner;}

    @Override
    public final void onRefresh()
    {
        // Resetting to 1 makes HistoryPageCallback clear the old rows when the reply arrives.
        owner.page = 1;
        owner.loadPage(owner.page);
    }
}
