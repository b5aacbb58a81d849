/*
 * Load-more for FloatGiftView: requests owner.page, which the page callback has already advanced
 * past the last loaded page.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.widget.OnLoadMoreListener;

final class GiftLoadMoreListener implements OnLoadMoreListener {

    private FloatGiftView owner;

    GiftLoadMoreListener(FloatGiftView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadPage(owner.page);
    }

}
