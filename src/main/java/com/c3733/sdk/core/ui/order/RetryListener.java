/*
 * On load more, requests RebateListView's current pageIndex; PageCallback advances pageIndex only
 * after a non-empty page arrives.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

/**
 * 加载更多监听器
 */
final class RetryListener implements OnLoadMoreListener {
    private RebateListView owner;

    RetryListener(RebateListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadPage(owner.pageIndex);
    }
}
