/*
 * Dialog callback whose confirm action, only when enabled, either logs out with authentication or
 * shows the cancel dialog, depending on withAuth. Cancel does nothing.
 */
package com.c3733.sdk.core;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class AuthLogoutListener implements DialogCallback {

    private boolean enabled;
    private boolean withAuth;

    AuthLogoutListener(boolean enabled, boolean withAuth) {
        this.enabled = enabled;
        this.withAuth = withAuth;
    }

    @Override
    public final void onConfirm() {
        if (enabled) {
            if (withAuth) CoreApi.logoutWithAuth();
            else {
                CoreApi.showCancelDialog();
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
