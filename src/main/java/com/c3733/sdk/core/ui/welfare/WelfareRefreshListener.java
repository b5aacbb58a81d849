/*
 * Load-more hook for WelfareView2's list: requests the view's current page, which the list
 * callback advances after each non-empty reply.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class WelfareRefreshListener implements OnLoadMoreListener {

    private WelfareView2 owner;

    WelfareRefreshListener(WelfareView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore() {
        owner.loadPage(owner.page, false);
    }
}
