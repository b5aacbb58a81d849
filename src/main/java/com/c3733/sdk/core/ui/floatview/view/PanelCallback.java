/*
 * Passes the result of FloatPanel's logout dialog to the container: confirming calls
 * onLoginSuccess, cancelling does nothing.
 */
package com.c3733.sdk.core.ui.floatview.view;

import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;

final class PanelCallback implements DialogCallback {

    private FloatPanel panel;

    PanelCallback(FloatPanel panel) {
        this.panel = panel;
    }


    @Override
    public void onConfirm() {
        panel.container.onLoginSuccess();

    }

    @Override
    public void onCancel() {

    }
}
