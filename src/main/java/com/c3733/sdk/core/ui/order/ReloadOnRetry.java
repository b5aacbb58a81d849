/*
 * Resets RebateListView to page 1 on pull to refresh; because the page number is 1, PageCallback
 * clears all four lists before refilling them.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

/**
 * 刷新时从第一页重新载入数据
 */
final class ReloadOnRetry implements OnRefreshListener {
    private RebateListView owner;

    ReloadOnRetry(RebateListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.pageIndex = 1;
        owner.loadPage(owner.pageIndex);
    }
}
