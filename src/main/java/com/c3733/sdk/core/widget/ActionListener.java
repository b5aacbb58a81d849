package com.c3733.sdk.core.widget;

/**
 * Called when a dialog's action button is pressed.
 */
public interface ActionListener {
    void onAction();
}
