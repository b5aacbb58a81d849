/*
 * Handles taps on a whole order card. Unless the owning row reports a fast click, it sends code 1
 * and the row's item to the callback, and the tab callbacks turn code 1 into a popup or dialog for
 * the item's id.
 */
package com.c3733.sdk.core.ui.order;

import android.view.View;

import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.display.callback.BiCallback;

final class OrderSecondButtonClickListener implements View.OnClickListener {

    private OrderItemView owner;
    private BiCallback callback;
    private DetailItem item;

    OrderSecondButtonClickListener(OrderItemView owner, BiCallback callback, DetailItem item) {
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.isFastClick()) {
            if (null != callback) {
                callback.onResult(1, item);
            }
        }
    }
}
