package com.c3733.sdk.core;

import com.c3733.sdk.core.widget.dialog.ConfirmCallback;

final class BooleanConfirmCallback implements ConfirmCallback {

    @Override
    public final void onResult(boolean confirmed) {
        // Only a confirmed result marks the activity dialog as shown. A decline leaves it
        // unmarked.
        if (confirmed) SDKConfig.markActivityShown();
    }
}
