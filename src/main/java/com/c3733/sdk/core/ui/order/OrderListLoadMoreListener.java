/*
 * When the list asks for more, this requests the next page at the view's page counter, which each
 * non-empty successful load has already moved forward.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class OrderListLoadMoreListener implements OnLoadMoreListener {

    private OrderListView owner;

    OrderListLoadMoreListener(OrderListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        this.owner.loadPage(owner.page);
    }
}
