/*
 * Dialog callback that TaskClickListener hands to the first-pay ConfirmDialog; onConfirm and
 * onCancel are both empty, so neither button runs any code here.
 */
package com.c3733.sdk.core.ui.signin;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class FollowConfirmListener implements DialogCallback {

    private TaskClickListener owner;

    FollowConfirmListener(TaskClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {

    }
}
