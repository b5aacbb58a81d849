/*
 * Asks CouponListView2 for its next page when the list reaches the bottom.
 */
package com.c3733.sdk.core.ui.coupon.card;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class CouponListLoadMoreListener implements OnLoadMoreListener
{
    private CouponListView2 owner;

    CouponListLoadMoreListener(CouponListView2 owner) {this.owner = owner;}

    @Override
    public final void onLoadMore()
    {
        // Passes the owner's current page counter unchanged. CouponListPageCallback has already
        // advanced it past the last non-empty page.
        owner.loadPage(owner.page);
    }
}
