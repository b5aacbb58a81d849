package com.c3733.sdk.core.ui.floatview.dialog;

/**
 * Told when the user agrees in the agreement dialog.
 */
public interface AgreementDialogListener {
    void onAgree();
}
