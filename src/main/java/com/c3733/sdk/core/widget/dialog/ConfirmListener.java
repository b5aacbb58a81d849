/*
 * Callback through which a notice dialog reports that it was confirmed, with a checked flag.
 */
package com.c3733.sdk.core.widget.dialog;

public interface ConfirmListener {
    void onConfirm(boolean checked);
}
