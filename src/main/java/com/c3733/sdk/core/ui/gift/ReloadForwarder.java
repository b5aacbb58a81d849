package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.support.v4.e.x;

final class ReloadForwarder implements x {

    private GiftListView2 owner;

    ReloadForwarder(GiftListView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // Going back to page 1 makes the reply clear the list instead of appending.
        this.owner.page = 1;
        this.owner.loadPage(this.owner.page, false);
    }
}
