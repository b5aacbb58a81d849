package com.c3733.sdk.core;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

/**
 * Callback of the underage-rule dialog AuthResultCallback shows. It wraps AuthResultCallback so the
 * rule dialog does not reach its onConfirm (which logs out); like ForceUpdateCallback's rule dialog,
 * both buttons need no follow-up.
 */
final class UploadCallback implements DialogCallback {

    private AuthResultCallback callback;

    UploadCallback(AuthResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
    }
}
