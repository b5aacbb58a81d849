package com.c3733.sdk.core.ui.floatview.dialog;

/**
 * A ConfirmDialog callback that acts on the confirm button only; the cancel button and Back just
 * close the dialog.
 */
public interface ConfirmListener extends DialogCallback {
    @Override
    default void onCancel() {
    }
}
