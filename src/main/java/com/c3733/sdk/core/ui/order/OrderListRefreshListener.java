/*
 * On pull-to-refresh, this resets the page counter to 1 and reloads, so the load callback replaces
 * the list instead of adding to it.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class OrderListRefreshListener implements OnRefreshListener {

    private OrderListView owner;

    OrderListRefreshListener(OrderListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.page = 1;
        owner.loadPage(owner.page);
    }
}
