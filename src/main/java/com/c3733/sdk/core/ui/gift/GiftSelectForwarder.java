/*
 * Passes a gift chosen in the list to whichever host the owning GiftListView2 was built with.
 * Every non-null host field gets its own action, and a TabContainerView host gets none.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.ui.exchange.adapter.ItemSelectListener;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.util.CardInfo;

final class GiftSelectForwarder implements ItemSelectListener {

    private GiftListView2 owner;

    GiftSelectForwarder(GiftListView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(CardInfo gift) {
        if (this.owner.windowHandler != null) {
            this.owner.windowHandler.showCouponList(gift);
        }

        if (this.owner.panelHandler != null) {
            this.owner.panelHandler.showCouponList(gift);
        }

        if (this.owner.overlayHandler != null) {
            this.owner.overlayHandler.showWidget(gift);
        }

        if (this.owner.windowCallback != null) {
            // This host takes no action on selection.
            TabContainerView callback = this.owner.windowCallback;
        }

    }
}
