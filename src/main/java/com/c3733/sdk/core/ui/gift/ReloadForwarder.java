/*
 * Restarts the gift list at page 1 on pull-to-refresh without the loading dialog, so the
 * first-page reply replaces the items.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class ReloadForwarder implements OnRefreshListener {

    private GiftListView2 owner;

    ReloadForwarder(GiftListView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.page = 1;
        this.owner.loadPage(this.owner.page, false);
    }
}
