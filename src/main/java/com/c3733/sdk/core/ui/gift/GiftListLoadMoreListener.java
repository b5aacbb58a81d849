package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

/**
 * Load-more for GiftListView: requests owner.page, already moved past the last loaded page, with
 * no loading dialog.
 */
final class GiftListLoadMoreListener implements OnLoadMoreListener {

    private GiftListView owner;

    GiftListLoadMoreListener(GiftListView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadPage(owner.page, false);
    }

}
