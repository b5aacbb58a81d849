/*
 * Handles the float-view dialog buttons. Close and confirm both log out through CoreApi, and
 * cancel asks CoreApi for its cancel dialog. onCancelClick opens a FloatAlert on the GameSDK
 * activity context and passes this same object as its callback.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ui.floatview.dialog.CancelListener;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;

class FloatViewCallback implements DialogCallback, CancelListener {
    @Override
    public final void onCancelClick() {
        FloatAlert dialog = new FloatAlert(GameSDK.defaultSDK().getActivityContext());
        dialog.setCallback(this);
        dialog.show(false);
    }

    @Override
    public final void onCloseClick() {
        CoreApi.logoutWithAuth();
    }

    @Override
    public void onConfirm() {
        CoreApi.logoutWithAuth();
    }

    @Override
    public void onCancel() {
        CoreApi.showCancelDialog();
    }

}
