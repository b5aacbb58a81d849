/*
 * Pull-to-refresh hook for PrizeView: resets the page to 1 and reloads, so the list callback
 * replaces the old rows.
 */
package com.c3733.sdk.core.ui.welfare;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class PrizeReloadListener implements OnRefreshListener {

    private PrizeView owner;

    PrizeReloadListener(PrizeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.page = 1;
        owner.loadPage(owner.page, false);
    }
}
