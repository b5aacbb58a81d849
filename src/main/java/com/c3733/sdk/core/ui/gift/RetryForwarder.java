/*
 * On load-more, requests the owner's current page number, which the last non-empty reply has
 * already advanced.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class RetryForwarder implements OnLoadMoreListener {

    private GiftListView2 owner;

    RetryForwarder(GiftListView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        this.owner.loadPage(this.owner.page, false);
    }
}
