/*
 * Shows the exit dialog when run, using the instance kept on CoreApi.
 */
package com.c3733.sdk.core;

import android.app.Activity;

import com.c3733.sdk.core.widget.dialog.ExitDialog;
import com.c3733.sdk.listener.OnExitListener;

final class ExitRunnable implements Runnable {

    private CoreApi api;
    private Activity activity;
    private OnExitListener listener;

    ExitRunnable(CoreApi api, Activity activity, OnExitListener listener) {
        this.api = api;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The ExitDialog is created once and stored on the api, so later runs reuse it. The
        // listener is set again on every run, so the latest caller receives the result.
        if (api.exitDialog == null) api.exitDialog = new ExitDialog(activity);
        api.exitDialog.setExitListener(listener);
        api.exitDialog.showDialog();
    }
}
