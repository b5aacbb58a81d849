/*
 * Forwards a tap on an ImageTextView to a Callback with the entry that cell was bound to, dropping
 * taps the owner reports as too fast.
 */
package com.c3733.sdk.core.adapter.item;

import android.view.View;

import com.c3733.sdk.core.display.callback.Callback;
import com.c3733.sdk.core.util.ScreenUtils;

final class ItemClickListener implements View.OnClickListener {

    private ImageTextView owner;
    private Callback listener;
    private ScreenUtils data;

    ItemClickListener(ImageTextView owner, Callback listener, ScreenUtils data) {
        this.owner = owner;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A tap flagged by the owner's isFastClick is dropped before the callback runs.
        if (owner.isFastClick()) return;
        if (listener != null) {
            // Hands over the entry captured when the cell was bound; a null callback means taps
            // are ignored.
            listener.onResult(data);
        }
    }
}
