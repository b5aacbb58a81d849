package com.c3733.sdk.core.ui.floatview.dialog;

import com.c3733.sdk.core.widget.dialog.BaseDialog;

/**
 * A dialog shown before a flow goes on: onContinue when no dialog stops it, onDialogResult with the
 * dialog once the user has answered it.
 */
public interface DialogStepListener {
    void onContinue();

    void onDialogResult(BaseDialog dialog);
}
