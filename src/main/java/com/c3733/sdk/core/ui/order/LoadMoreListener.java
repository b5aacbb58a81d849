/*
 * Requests page pageIndex of RebateListPanel when its list asks for more; pageIndex itself is not
 * changed here.
 */
package com.c3733.sdk.core.ui.order;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

/**
 * 载入更多数据
 */
final class LoadMoreListener implements OnLoadMoreListener {
    private RebateListPanel owner;

    LoadMoreListener(RebateListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadPage(owner.pageIndex);
    }
}
