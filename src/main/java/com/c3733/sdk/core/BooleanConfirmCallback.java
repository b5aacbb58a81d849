/*
 * Records that the activity notice was shown, but only when the confirm listener receives true.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.dialog.ConfirmListener;

final class BooleanConfirmCallback implements ConfirmListener {

    @Override
    public final void onConfirm(boolean confirmed) {
        if (confirmed) SDKConfig.markActivityShown();
    }
}
