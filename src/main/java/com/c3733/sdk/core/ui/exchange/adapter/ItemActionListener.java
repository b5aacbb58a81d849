/*
 * Lets GiftListAdapter report a finished exchange and a chosen card to the page that owns it.
 */
package com.c3733.sdk.core.ui.exchange.adapter;

import com.c3733.sdk.core.util.CardInfo;

public interface ItemActionListener {

    void onAction();

    void onItemSelected(CardInfo item);
}
