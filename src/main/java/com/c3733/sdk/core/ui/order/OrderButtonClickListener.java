/*
 * Handles taps on an order row's action button. Unless the owning row reports a fast click, it
 * sends code 0 and the row's item to the callback, and the tab callbacks open a detail view for
 * code 0.
 */
package com.c3733.sdk.core.ui.order;

import android.view.View;

import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.display.callback.BiCallback;

final class OrderButtonClickListener implements View.OnClickListener {

    private OrderItemView owner;
    private BiCallback callback;
    private DetailItem item;

    OrderButtonClickListener(OrderItemView owner, BiCallback callback, DetailItem item) {
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.isFastClick()) {
            if (null != callback) {
                callback.onResult(0, item);
            }
        }
    }
}
