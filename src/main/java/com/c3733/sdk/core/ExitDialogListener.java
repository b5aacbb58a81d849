/*
 * Step listener that leads to the exit dialog. Continuing goes straight to CoreApi.showExitDialog
 * with the captured activity and exit listener.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.ui.floatview.dialog.DialogStepListener;
import com.c3733.sdk.core.widget.dialog.BaseDialog;
import com.c3733.sdk.listener.OnExitListener;

final class ExitDialogListener implements DialogStepListener {

    private CoreApi api;
    private Activity activity;
    private OnExitListener listener;

    ExitDialogListener(CoreApi api, Activity activity, OnExitListener listener) {
        this.api = api;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onContinue() {
        api.showExitDialog(activity, listener);
    }

    @Override
    public final void onDialogResult(BaseDialog dialog) {
        // The finished dialog is dismissed before the exit dialog is requested, so the two are not
        // left open together.
        dialog.dismissDialog();
        api.showExitDialog(activity, listener);
    }
}
