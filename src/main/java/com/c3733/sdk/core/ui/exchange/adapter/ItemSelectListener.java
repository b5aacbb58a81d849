/*
 * Lets RecordListAdapter report which card was chosen to the page that owns it.
 */
package com.c3733.sdk.core.ui.exchange.adapter;

import com.c3733.sdk.core.util.CardInfo;

public interface ItemSelectListener {
    void onItemSelected(CardInfo item);
}
