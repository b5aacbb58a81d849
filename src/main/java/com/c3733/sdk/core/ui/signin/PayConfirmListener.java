/*
 * Dialog callback that TaskClickListener hands to the play-time ConfirmDialog; onConfirm and
 * onCancel are both empty, so neither choice runs any code here.
 */
package com.c3733.sdk.core.ui.signin;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class PayConfirmListener implements DialogCallback {

    private TaskClickListener owner;

    PayConfirmListener(TaskClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
    }
}
