/*
 * Handles taps on FloatGiftView rows: copies the card's cardPass with the owner's context and
 * shows the copied toast; a null card, as a row that was never given a card sends, is ignored.
 */
package com.c3733.sdk.core.ui.gift;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.exchange.adapter.ItemSelectListener;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.ClipboardUtil;

final class GiftClickForwarder implements ItemSelectListener {

    private FloatGiftView owner;

    GiftClickForwarder(FloatGiftView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(CardInfo data) {
        if (data != null) {
            ClipboardUtil.copyText(owner.getContext(), data.cardPass);
            CommonUtils.showToast(UiStrings.giftCodeCopiedText);
        }
    }
}
