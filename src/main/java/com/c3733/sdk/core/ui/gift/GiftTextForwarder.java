/*
 * Passes a String from the exchange adapter to the tab view's showPopup with an empty second text;
 * without a callback it does nothing.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.display.callback.Callback;

final class GiftTextForwarder implements Callback {

    private GiftListView owner;

    GiftTextForwarder(GiftListView owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value) {
        String text = (String) value;
        if (owner.callback != null) {
            owner.callback.showPopup(text, "");
        }
    }
}
