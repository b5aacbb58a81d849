/*
 * Load-more hook for PrizeView's list: requests the view's current page, which the list callback
 * advances after each non-empty reply.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class PrizeRefreshListener implements OnLoadMoreListener {

    private PrizeView owner;

    PrizeRefreshListener(PrizeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadPage(owner.page, false);
    }
}
