/*
 * Forwards adapter events in GiftListView to its FloatDualTabView: a generic action calls
 * refreshInfo and a selected card opens showCouponList.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.ui.exchange.adapter.ItemActionListener;
import com.c3733.sdk.core.util.CardInfo;

final class GiftActionForwarder implements ItemActionListener {

    private GiftListView owner;

    GiftActionForwarder(GiftListView owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.callback.refreshInfo();
    }

    @Override
    public void onItemSelected(CardInfo card) {
        owner.callback.showCouponList(card);
    }

}
