/*
 * Pull-to-refresh for FloatGiftView: resets page to 1 so the reply passes the page check and
 * replaces the list.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.support.v4.widget.OnRefreshListener;

final class GiftRefreshListener implements OnRefreshListener {

    private FloatGiftView owner;

    GiftRefreshListener(FloatGiftView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.loadPage(owner.page);
    }

}
