/*
 * Pull-to-refresh hook for WelfareView2: sets the page back to 1 and reloads, so the list callback
 * replaces the old rows.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class WelfareReloadListener implements OnRefreshListener {

    private WelfareView2 owner;

    WelfareReloadListener(WelfareView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.page = 1;
        owner.loadPage(owner.page, false);
    }
}
