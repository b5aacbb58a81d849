/*
 * Dialog listener whose confirm opens a FloatAlert with this object as the alert's listener, so
 * the alert's cancel and close clicks come back here. Every other action is gated by enabled.
 * Cancel logs out with authentication or shows the cancel dialog, depending on withAuth.
 * Cancel-click shows the cancel dialog, and close-click logs out without authentication.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.ui.floatview.dialog.CancelListener;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.ui.floatview.dialog.FloatAlert;

class CancelLogoutListener implements DialogCallback, CancelListener {

    final boolean enabled;
    private boolean withAuth;

    CancelLogoutListener(boolean enabled, boolean withAuth) {
        this.enabled = enabled;
        this.withAuth = withAuth;
    }

    @Override
    public final void onConfirm() {
        // Confirm ignores enabled, so the alert always appears, even when its later clicks will do
        // nothing.
        FloatAlert floatAlert = new FloatAlert(GameSDK.defaultSDK().getActivityContext());
        floatAlert.setListener(this);
        floatAlert.show(false);
    }

    @Override
    public final void onCancel() {
        if (enabled) {
            if (withAuth) CoreApi.logoutWithAuth();
            else CoreApi.showCancelDialog();
        }
    }

    @Override
    public void onCancelClick() {
        if (enabled) {
            CoreApi.showCancelDialog();
        }
    }

    @Override
    public void onCloseClick() {
        if (enabled) {
            CoreApi.logoutWithoutAuth();
        }
    }
}
