package com.c3733.sdk.core.ui.floatview.dialog;

/**
 * The two ways out of a FloatAlert: its cancel button and its close icon.
 */
public interface CancelListener {
    void onCancelClick();

    void onCloseClick();
}
