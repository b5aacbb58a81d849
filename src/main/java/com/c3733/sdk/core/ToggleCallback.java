/*
 * Calls the matching SDKConfig marker only when the confirm listener receives true.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.dialog.ConfirmListener;

final class ToggleCallback implements ConfirmListener {

    @Override
    public final void onConfirm(boolean confirmed) {
        if (confirmed) SDKConfig.markTouTiaoShown();
    }
}
