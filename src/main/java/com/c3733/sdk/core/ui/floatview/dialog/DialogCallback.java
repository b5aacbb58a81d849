package com.c3733.sdk.core.ui.floatview.dialog;

/**
 * Result of a two-button dialog: the confirm button, or the second button (also a cancel by Back).
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
