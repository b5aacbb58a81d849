package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.support.v4.e.x;

/**
 * 刷新时从第一页重新载入数据
 */
final class ReloadOnRetry implements x {
    private RebateListView owner;

    ReloadOnRetry(RebateListView owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // Resetting to 1 makes PageCallback clear every list before it adds the new page.
        owner.pageIndex = 1;
        owner.loadPage(owner.pageIndex);
    }
}
