/*
 * Handles taps on the copy tag in an order row. Unless the owning row reports a fast click, it
 * copies the item's gift code to the clipboard, using the row's context, and shows a confirmation
 * message.
 */
package com.c3733.sdk.core.ui.order;

import android.view.View;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.model.DetailItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ClipboardUtil2;

final class OrderItemClickListener implements View.OnClickListener {

    private OrderItemView owner;
    private DetailItem item;

    OrderItemClickListener(OrderItemView owner, DetailItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The tag sits inside the gift row, and bind shows that row only for type 3 items whose
        // gift code is non-empty.
        if (!owner.isFastClick()) {
            ClipboardUtil2.copyToClipboard(owner.getContext(), item.giftCode);
            CommonUtils.showMessage(UiStrings.giftCodeCopiedText);
        }
    }
}
