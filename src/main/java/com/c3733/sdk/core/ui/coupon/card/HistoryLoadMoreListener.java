/*
 * Asks CouponHistoryView for its next page when the list reaches the bottom.
 */
package com.c3733.sdk.core.ui.coupon.card;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class HistoryLoadMoreListener implements OnLoadMoreListener
{
    private CouponHistoryView owner;

    HistoryLoadMoreListener(CouponHistoryView owner) {this.owner = owner;}

    @Override
    public final void onLoadMore()
    {
        // Uses the owner's page counter, which HistoryPageCallback advances only after a non-empty
        // page.
        owner.loadPage(owner.page);
    }
}
