/*
 * When the user pulls to refresh, resets RebateListPanel's pageIndex to 1 and reloads that page.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

/**
 * 刷新时从第一页重新载入数据
 */
final class RefreshOnRetry implements OnRefreshListener {
    private RebateListPanel owner;

    RefreshOnRetry(RebateListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.pageIndex = 1;
        owner.loadPage(owner.pageIndex);
    }
}
