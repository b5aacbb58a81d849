/*
 * Pull-to-refresh for GiftListView: resets page to 1 and reloads without the loading dialog, so
 * the reply passes the page check and replaces the list.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class GiftListRefreshListener implements OnRefreshListener {

    private GiftListView owner;

    GiftListRefreshListener(GiftListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.loadPage(owner.page, false);
    }

}
